package app.timeline;

import app.model.Notification;
import app.model.FeedPost;

import java.util.List;

/**
 * Item of the timeline recycler view, holding a post or a list of notifications.
 */
public final class PostItem {
	/**
	 * The diff callback checks post first, then notifications, so an item with neither matches nothing.
	 */
	public final FeedPost post;
	public final List<Notification> notifications;
	public boolean isExpanded = true;

	public PostItem(FeedPost post, List<Notification> notifications) {
		this.post = post;
		this.notifications = notifications;
	}

	public FeedPost getPost() {
		return post;
	}

	public List<Notification> getNotifications() {
		return notifications;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

}
