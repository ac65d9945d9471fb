package app.feed.sort;

import app.model.Report;
import app.model.User;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * What the presenter drives on screen. Progress covers loading and deleting; submitting covers
 * adding comments and replies.
 */
public interface CommentView extends LifecycleOwner
{
    void showErrorMessage(final int p0);

    void showOwnCommentMenu();

    void showSubmitting();

    void showOtherCommentMenu();

    void hideProgress();

    void openReport(final Report.Info p0, final User p1);

    void showComments(final List<CommentItem> p0);

    void hideSubmitting();

    void showProgress();

    void showSubmitError(final Throwable p0);
}
