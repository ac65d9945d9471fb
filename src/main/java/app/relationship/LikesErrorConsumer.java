/*
 * Reports a failed likes load to the user in LikesFragment. The throwable is not inspected: every
 * failure shows the same generic error toast, after which the fragment's progress dialog is
 * dismissed.
 */
package app.relationship;

import app.util.ChatUtils;

import com.zero.zerodate.R;
import com.zero.zerodate.relationship.LikesFragment;

import io.reactivex.functions.Consumer;

public final class LikesErrorConsumer<T> implements Consumer {
    public final LikesFragment fragment;

    public LikesErrorConsumer(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        ChatUtils.toast(this.fragment, R.string.error_message);
        ChatUtils.hideProgressDialog(this.fragment);
    }
}
