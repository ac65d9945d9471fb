/*
 * An RxJava error callback for the report screen: whatever the error is, it hides the fragment's
 * progress dialog and then shows a toast with the generic error string.
 */
package app.report.ui;

import io.reactivex.functions.Consumer;
import app.util.ChatUtils;
import com.zero.zerodate.R;
import com.zero.zerodate.report.ReportFragment;



public final class ReportErrorConsumer<T> implements Consumer {
    public final ReportFragment fragment;

    public ReportErrorConsumer(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object error) {
        // hide the progress indicator, then show the error message
        ChatUtils.hideProgressDialog(this.fragment);
        ChatUtils.toast(this.fragment, R.string.error_message);
    }
}
