/*
 * Screen side of the timeline contract, which as a LifecycleOwner also exposes its lifecycle. The
 * presenter drives it through calls for progress, the post list, menus, dialogs and messages.
 * showMessage takes a string resource id.
 */
package app.timeline;

import app.model.FeedPost;
import app.model.Report;
import app.model.User;
import app.model.UserProfile;

import java.util.List;

/**
 * Specifies a contract for the Timeline View.
 */
public interface TimelineView extends androidx.lifecycle.LifecycleOwner {

	void showLimitedWarning(UserProfile user);
	void showCreatePost(UserProfile user);

	void showPosts(List<FeedPost> userPosts);
	void showOtherPostMenu(FeedPost post);
	void showAssistantPostMenu(FeedPost post);
	void showOwnPostMenu(FeedPost post);
	void showProgress();

	void showAddButton(boolean visible);
	void hideProgress();

	void showReportDialog(Report.Info info, User reporter);

	void showMessage(int message);
}
