package app.args;

/**
 * What ResumeFragment asks of its presenter: ResumePresenter for one's own profile,
 * LikeBlockPresenter for another's.
 */
public interface ResumeActions {
    void start();

    void onStop();

    void onLike();

    void onMatch();

    void onUserAction();

    void onOpen();

    void onMore();

    void onReportDialog();

    void onEditProfile();

    void onEditEducationClick();

    void onCheck();

    void onBlockAlert();

    void onSettings();

    void checkBlockedState();

    void blockUser();

    void unfollow();

    void showBlockInfo();
}
