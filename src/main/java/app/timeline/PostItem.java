package app.timeline;

import app.model.Notification;
import app.model.FeedPost;

import java.util.List;

/**
 * Item of the timeline recycler view, holding a post or a list of comments.
 */
public final class PostItem {
	/**
	 * The diff callback checks post first, then comments, so an item with neither matches nothing.
	 */
	public final FeedPost post;
	public final List<Notification> comments;
	public boolean isExpanded = true;

	public PostItem(FeedPost post, List<Notification> comments) {
		this.post = post;
		this.comments = comments;
	}

	public FeedPost getPost() {
		return post;
	}

	public List<Notification> getComments() {
		return comments;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

}
