package app.timeline;

import app.model.FeedPost;
import app.model.Report;
import app.model.User;
import app.model.UserProfile;

import java.util.List;

/**
 * Specifies an contract for the Timeline Presenter.
 */
public interface TimelineView extends androidx.lifecycle.LifecycleOwner {

	void showUser(UserProfile user);
	void showUserProfile(UserProfile user);

	/**
	 * Receives the loaded list, newest first and at most 100 posts.
	 */
	void showPosts(List<FeedPost> userPosts);
	void showPost(FeedPost post);
	void showPostRemoved(FeedPost post);
	void showPostLiked(FeedPost post);
	void showEmpty();

	void showLoading(boolean isMe);
	void hideLoading();

	void showFailure(Report.Info info, User action);

	/**
	 * message is a string resource id, such as R.string.error_message.
	 */
	void showMessage(int message);
}
