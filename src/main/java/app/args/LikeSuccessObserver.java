package app.args;

import app.model.Match;

import l.c.a0.d_2;

/**
 * Success path for the initial like status. It stores the Match and refreshes the button.
 */
public final class LikeSuccessObserver<T> implements d_2 {
    public final LikeBlockPresenter presenter;

    @Override
    public void d(Object value) {
        this.d((Match)value);
    }

    public final void d(Match it) {
        presenter.likeRecord = it;
        presenter.updateLikeButton();
    }

    public LikeSuccessObserver(LikeBlockPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
