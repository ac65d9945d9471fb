/*
 * Dialog button handler that, when clicked, asks the given ResumeFragment's presenter to block the
 * shown user; the dialog and button id are ignored.
 */
package app.args;

import android.content.DialogInterface;

import com.zero.zerodate.user.resume.ResumeFragment;

public final class BlockUserConfirmListener implements DialogInterface.OnClickListener {
    public final ResumeFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        fragment.getPresenter().blockUser();
    }

    public BlockUserConfirmListener(ResumeFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
