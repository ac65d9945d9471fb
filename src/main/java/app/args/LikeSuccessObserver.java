/*
 * Success callback for the like-status fetch. The emitted value is cast to Match and becomes the
 * presenter's likeRecord, then updateLikeButton sets the label.
 */
package app.args;

import io.reactivex.functions.Consumer;
import app.model.Match;


public final class LikeSuccessObserver<T> implements Consumer {
    public final LikeBlockPresenter presenter;

    @Override
    public void accept(Object value) {
        this.onResult((Match)value);
    }

    public final void onResult(Match it) {
        presenter.likeRecord = it;
        presenter.updateLikeButton();
    }

    public LikeSuccessObserver(LikeBlockPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
