package app.timeline;

import app.model.Post2;

/**
 * Specifies an contract for the Timeline View.
 */
public interface TimelinePresenter {
	/**
	 * Only loadPosts and dispose do work in TimelinePresenterImpl.
	 */
	void onStop();
	void onPostClick(Post2 post);
	void onPostLongClick(Post2 post);
	void start();
	void dispose();
	void loadPosts();
}
