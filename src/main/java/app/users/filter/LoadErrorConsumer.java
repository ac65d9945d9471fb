package app.users.filter;

import com.zero.zerodate.R;

import l.c.a0.d_2;

public final class LoadErrorConsumer<T> implements d_2 {
    public final FilterPresenterImpl presenter;

    @Override
    public final void d(Object it) {
        Throwable it2 = (Throwable) it;
        // Previously loaded users stay on screen; only a message is shown and loading ends.
        this.presenter.view.showMessage(R.string.error_message);

        this.presenter.view.hideLoading();
    }

    public LoadErrorConsumer(FilterPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
