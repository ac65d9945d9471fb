package app.timeline;

import app.model.FeedPost;

/**
 * Specifies a contract for the Timeline Presenter.
 */
public interface TimelinePresenter {
	/**
	 * Only loadPosts and dispose do work in TimelinePresenterImpl.
	 */
	void createPost();
	void deletePost(FeedPost post);
	void reportPost(FeedPost post);
	void start();
	void dispose();
	void loadPosts();
}
