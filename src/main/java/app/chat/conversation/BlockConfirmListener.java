/*
 * Dialog click handler that asks the chat fragment's presenter to block the other user, whichever
 * button was pressed.
 */
package app.chat.conversation;

import android.content.DialogInterface;

import com.zero.zerodate.chat.conversation.ChatFragment;

public final class BlockConfirmListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.getPresenter().blockOther();
    }

    public BlockConfirmListener(ChatFragment fragment) {
        this.fragment = fragment;
    }
}
