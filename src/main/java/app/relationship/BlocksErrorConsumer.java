/*
 * Reports a failed block-list load to the user in BlocksFragment. The throwable's details are not
 * shown: every failure gets the same generic error toast, and then the fragment's progress dialog
 * is dismissed.
 */
package app.relationship;

import app.util.ChatUtils;

import com.zero.zerodate.R;
import com.zero.zerodate.relationship.BlocksFragment;

import io.reactivex.functions.Consumer;

public final class BlocksErrorConsumer<T> implements Consumer {
    public final BlocksFragment fragment;

    public BlocksErrorConsumer(BlocksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        ChatUtils.toast(this.fragment, R.string.error_message);
        ChatUtils.hideProgressDialog(this.fragment);
    }
}
