package app.args;

import app.model.User;
import app.model.UserInfo;
import app.model.UserProfile;

import androidx.lifecycle.LifecycleOwner;

/**
 * View contract for both presenters. Int parameters receive string resource ids from the
 * presenters.
 */
public interface ResumeView extends LifecycleOwner {
    void showUserInfo(UserInfo userInfo);

    void showEducation(String education);

    void showLoadingFailed();

    void showMessage(int message);

    void showReport(UserProfile otherUser);

    void showMore(UserProfile otherUser);

    void showReportDialog(UserProfile otherUser);

    void showEditProfile(UserProfile otherUser);

    void showCheck(UserProfile otherUser);

    void showDetail(UserProfile otherUser);

    void showBlockAlert(UserProfile otherUser);

    void showSettings(UserProfile otherUser);

    void showUserProfile(UserProfile otherUser);

    void showLikeSent();

    void showLikeSuccess();

    void showMatch(User user, User otherUser);

    void showBlockedWarning();

    void showBlockingInfo(User user, User otherUser);

    void showBlockedState();

    void showShareOptions(UserProfile user);

    void hideLoading();

    void showNoEducation();

    void showEducationInput(UserProfile otherUser);

    /**
     * While a like request is loading, presenters pass R.string.empty.
     */
    void setLikeButtonText(int message);

    void showChat(UserProfile otherUser);

    void setExperienceVisible(boolean flag);

    void setLikeEnabled(boolean flag);

    void setLikeLoading(boolean flag);

    void showToast(int message);
}
