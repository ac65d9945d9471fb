/*
 * Reports a failed visitors load to the user in VisitorsFragment. The throwable is ignored: every
 * failure produces the same generic error toast, and afterwards the fragment's progress dialog is
 * dismissed.
 */
package app.relationship;

import app.util.ChatUtils;

import com.zero.zerodate.R;
import com.zero.zerodate.relationship.VisitorsFragment;

import io.reactivex.functions.Consumer;

public final class VisitorsErrorConsumer<T> implements Consumer {
    public final VisitorsFragment fragment;

    public VisitorsErrorConsumer(VisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        ChatUtils.toast(this.fragment, R.string.error_message);
        ChatUtils.hideProgressDialog(this.fragment);
    }
}
