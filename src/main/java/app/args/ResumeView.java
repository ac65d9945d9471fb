/*
 * Screen contract driven by both presenters in this package. It declares display calls for profile
 * data and menus, navigation calls that take a UserProfile or two User values, and setters for the
 * like and verify buttons. Because it extends LifecycleOwner, LikeBlockPresenter can pass the view
 * to ChatUtils.bindLifecycle for its requests.
 */
package app.args;

import app.model.User;
import app.model.UserInfo;
import app.model.UserProfile;

import androidx.lifecycle.LifecycleOwner;

public interface ResumeView extends LifecycleOwner {
    void showUserInfo(UserInfo userInfo);

    void showEducation(String education);

    void showBlockMenu();

    void showEducationText(int textRes);

    void showEditMyImage(UserProfile otherUser);

    void showHeightWeightInput(UserProfile otherUser);

    void showIntroductionInput(UserProfile otherUser);

    void showEmojiPost(UserProfile otherUser);

    void showNameInput(UserProfile otherUser);

    void showMyTimeline(UserProfile otherUser);

    void showBlockAlert(UserProfile otherUser);

    void showBirthdayInput(UserProfile otherUser);

    void showProfilePhoto(UserProfile otherUser);

    void hideEditButtons();

    void showLikeSuccess();

    void showChat(User user, User otherUser);

    void showReportMenu();

    void showReport(User user, User otherUser);

    void showUnblockMenu();

    void showLimitedWarning(UserProfile user);

    void hideChatLikeButtons();

    void hideEducation();

    void showEducationInput(UserProfile otherUser);

    /**
     * Takes a string resource id; R.string.empty is passed while a like request is loading.
     */
    void setLikeButtonText(int message);

    void showOtherTimeline(UserProfile otherUser);

    void setExperienceVisible(boolean flag);

    void setVerifyButtonGone(boolean gone);

    void setLikeLoading(boolean flag);

    void showToast(int message);
}
