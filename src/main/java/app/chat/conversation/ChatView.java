package app.chat.conversation;

import androidx.lifecycle.LifecycleOwner;

import app.model.User;
import app.model.UserProfile;

import java.util.List;

/**
 * Screen driven by ChatPresenter; as a LifecycleOwner it lets the presenter bind its requests to
 * this view's lifecycle.
 */
public interface ChatView extends LifecycleOwner {
    void showLoading();

    void showError(Throwable cause);

    void showMessages(List<MessageItem> items);

    void showToast(int toast);

    void showUserInfo(UserProfile info);

    void showWarning(boolean shouldShow, int string, boolean shouldCancel);

    void showBlockMenu();

    void showUnblockMenu();

    void onMessageSent(String string);

    void showReportDialog(User other, User me);

    String getStringRes(int recipe);

    void setTitle(String title);

    void onConversationLoaded();
}
