/*
 * Drives a ResumeView for an editable profile. It renders the held UserProfile, sends each edit or
 * photo click to the matching view screen along with that profile, and re-renders whenever an
 * ItemWrapper event arrives on the default EventBus. Those events replace the user field, so later
 * clicks pass the newest profile. The chat, like, block, unblock, report and blocked-state
 * callbacks do nothing here.
 */
package app.args;

import com.zero.zerodate.R;

import app.data.firebase.ItemWrapper;
import app.model.EducationEntry;
import app.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ResumePresenter implements ResumeActions {
    public final ResumeView view;
    public UserProfile user;

    /**
     * Renders first, then registers with EventBus.getDefault(). onStop removes the registration, so the two calls
     * must stay paired.
     */
    @Override
    public void start() {
        this.refreshView();
        // Registration comes after the first render, so refreshView runs for the constructor's
        // profile before any event can replace it.
        EventBus.getDefault().register(this);
    }

    /**
     * Shared by start and userDidRefresh. Missing or empty education text shows the
     * resume_unfilled text instead of hiding the row.
     */
    public void refreshView() {
        this.view.showUserInfo(this.user.getUserInfoWithId());
        EducationEntry education = this.user.getEducation();
        String educationText = null;
        String text;
        if (education != null) {
            text = education.toString();
            if (text != null) {
                educationText = text;
            }
        }

        boolean hasEducation = true;
        if (educationText != null && educationText.length() > 0) {

        } else {
            hasEducation = false;
        }

        if (hasEducation) {
            this.view.showEducation(educationText);
        } else {
            this.view.showEducationText(R.string.resume_unfilled);
        }

        // Chat and like buttons are hidden, and this presenter's onChatClick and onLike are empty.
        this.view.hideChatLikeButtons();
        // The verify button is gone for verified or hidden profiles.
        this.view.setVerifyButtonGone(this.user.getUserInfo().getVerified() || this.user.isHidden());
    }

    /**
     * The held profile is replaced
     * before re-rendering.
     */
    @Subscribe
    public final void userDidRefresh(ItemWrapper event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        } else {
            // Later edit and photo clicks receive this replacement profile.
            this.user = event.item;
            this.refreshView();
        }
    }

    /**
     * No EventBus registration happens here; it begins in start().
     */
    public ResumePresenter(UserProfile user, ResumeView view) {
        this.user = user;
        this.view = view;

    }

    @Override
    public void onChatClick() {
    }

    @Override
    public void onLike() {
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onProfilePhotoClick() {
        this.view.showEditMyImage(this.user);
    }

    @Override
    public void unblock() {
    }

    @Override
    public void onEditHeightWeight() {
        this.view.showHeightWeightInput(this.user);
    }

    @Override
    public void onEditEducationClick() {
        this.view.showEducationInput(this.user);
    }

    @Override
    public void onEditIntroductionClick() {
        this.view.showIntroductionInput(this.user);
    }

    @Override
    public void onEditMoodClick() {
        this.view.showEmojiPost(this.user);
    }

    @Override
    public void onEditName() {
        this.view.showNameInput(this.user);
    }

    @Override
    public void onTimelineClick() {
        this.view.showMyTimeline(this.user);
    }

    @Override
    public void onBlockAlert() {
        this.view.showBlockAlert(this.user);
    }

    @Override
    public void onEditBirthday() {
        this.view.showBirthdayInput(this.user);
    }

    @Override
    public void checkBlockedState() {
    }

    @Override
    public void blockUser() {
    }

    @Override
    public void report() {
    }
}
