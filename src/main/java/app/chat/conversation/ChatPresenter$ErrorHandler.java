package app.chat.conversation;

import com.zero.zerodate.R;

import io.reactivex.functions.Consumer;

/** Error callback of ChatPresenter.start(): 0 for the conversation request, 1 for the user request. */
public final class ChatPresenter$ErrorHandler<T> implements Consumer {
    public final int which;
    public final Object target;

    @Override
    public final void accept(Object error) {
        // 0 ends the loading state and shows a generic error toast; 1 clears the user warning; any
        // other value throws NullPointerException.
        int kind = this.which;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ChatPresenter) this.target).showUserWarning(null);
            return;
        }
        ((ChatPresenter) this.target).view.onConversationLoaded();
        ((ChatPresenter) this.target).view.showToast(R.string.error_message);
    }

    public ChatPresenter$ErrorHandler(int which, Object target) {
        this.which = which;
        this.target = target;
    }
}
