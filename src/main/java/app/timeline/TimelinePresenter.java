package app.timeline;

import app.model.FeedPost;

/**
 * Specifies an contract for the Timeline View.
 */
public interface TimelinePresenter {
	/**
	 * Only loadPosts and dispose do work in TimelinePresenterImpl.
	 */
	void onStop();
	void onPostClick(FeedPost post);
	void onPostLongClick(FeedPost post);
	void start();
	void dispose();
	void loadPosts();
}
