/*
 * Handles a failed user load by showing a generic error message and then hiding the loading
 * indicator.
 */
package app.users.filter;

import io.reactivex.functions.Consumer;
import com.zero.zerodate.R;


public final class LoadErrorConsumer<T> implements Consumer {
    public final FilterPresenterImpl presenter;

    @Override
    public final void accept(Object it) {
        // The cast requires the error stream to deliver Throwables.
        Throwable error = (Throwable) it;
        this.presenter.view.showMessage(R.string.error_message);

        this.presenter.view.hideLoading();
    }

    public LoadErrorConsumer(FilterPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
