/*
 * Error callback for the like-status fetch. Any failure clears the presenter's likeRecord and
 * calls updateLikeButton, so the button offers like.
 */
package app.args;

import io.reactivex.functions.Consumer;

public final class LikeErrorObserver<T> implements Consumer {
    public final LikeBlockPresenter presenter;

    public final void onError(Throwable e) {
        presenter.likeRecord = null;
        presenter.updateLikeButton();
    }

    @Override
    public  void accept(Object value) {
        this.onError((Throwable)value);
    }

    public LikeErrorObserver(LikeBlockPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
