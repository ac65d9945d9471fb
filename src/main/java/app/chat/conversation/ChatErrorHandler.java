/*
 * Maps a failed request to a recovery chosen by the int given at construction. Kind 0 tells the
 * view that conversation loading has finished and shows a generic error toast. Kind 1 clears the
 * user warning through showUserWarning(null).
 */
package app.chat.conversation;

import com.zero.zerodate.R;

import io.reactivex.functions.Consumer;

/** Error callback of ChatPresenter.start(): 0 for the conversation request, 1 for the user request. */
public final class ChatErrorHandler<T> implements Consumer {
    public final int which;
    public final Object presenter;

    @Override
    public final void accept(Object error) {
        int kind = this.which;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ChatPresenter) this.presenter).showUserWarning(null);
            return;
        }
        ((ChatPresenter) this.presenter).view.onConversationLoaded();
        ((ChatPresenter) this.presenter).view.showToast(R.string.error_message);
    }

    public ChatErrorHandler(int which, Object presenter) {
        this.which = which;
        this.presenter = presenter;
    }
}
