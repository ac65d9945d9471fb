package app.args;

/**
 * What ResumeFragment asks of its presenter: ResumePresenter for one's own profile,
 * LikeBlockPresenter for another's.
 */
public interface ResumeActions {
    void start();

    void onStop();

    void onLike();

    void onChatClick();

    void onProfilePhotoClick();

    void onTimelineClick();

    void onEditHeightWeight();

    void onEditIntroductionClick();

    void onEditMoodClick();

    void onEditEducationClick();

    void onEditName();

    void onBlockAlert();

    void onEditBirthday();

    void checkBlockedState();

    void blockUser();

    void unblock();

    void report();
}
