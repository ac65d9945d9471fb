package app.args;

import l.c.a0.d_2;

/**
 * Any status error counts as no like: the record is cleared and the button refreshed.
 */
public final class LikeErrorObserver<T> implements d_2 {
    public final LikeBlockPresenter presenter;

    public final void d(Throwable e) {
        presenter.likeRecord = null;
        presenter.updateLikeButton();
    }

    @Override
    public  void d(Object value) {
        this.d((Throwable)value);
    }

    public LikeErrorObserver(LikeBlockPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
