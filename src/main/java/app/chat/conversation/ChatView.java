/*
 * Display contract for the chat screen that ChatPresenter drives; it extends LifecycleOwner so the
 * presenter can pass the view to ChatUtils as the lifecycle scope of its requests.
 */
package app.chat.conversation;

import androidx.lifecycle.LifecycleOwner;

import app.model.User;
import app.model.UserProfile;

import java.util.List;

public interface ChatView extends LifecycleOwner {
    void showLoading();

    void showError(Throwable cause);

    void showMessages(List<MessageItem> items);

    void showToast(int messageRes);

    void showUserInfo(UserProfile user);

    void showWarning(boolean bannerVisible, int messageRes, boolean reportVisible);

    void showBlockMenu();

    void showUnblockMenu();

    void onMessageSent(String text);

    void showReportDialog(User other, User me);

    String getStringRes(int resId);

    void setTitle(String title);

    void onConversationLoaded();
}
