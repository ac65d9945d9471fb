/*
 * The screen the presenter drives: indicators, error messages, comment rows, both menus and the
 * report screen. As a LifecycleOwner, it is what requests are bound to.
 */
package app.feed.sort;

import app.model.Report;
import app.model.User;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public interface CommentView extends LifecycleOwner
{
    void showErrorMessage(final int messageRes);

    void showOwnCommentMenu();

    void showSubmitting();

    void showOtherCommentMenu();

    void hideProgress();

    void openReport(final Report.Info info, final User reporter);

    void showComments(final List<CommentItem> items);

    void hideSubmitting();

    void showProgress();

    void showSubmitError(final Throwable error);
}
