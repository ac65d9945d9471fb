package app.timeline;

import androidx.recyclerview.widget.DiffUtil;

import app.model.Notification;
import app.model.FeedPost;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView Diff util for calculation changes in Posts datasets.
 */
public final class PostDiffCallback extends DiffUtil.ItemCallback {
	/**
	 * Returns true only when both items hold posts with equal id, text, creation time, likes count
	 * and comments count, or both hold notification lists of the same size.
	 */
	@Override
	public boolean areContentsTheSame(Object oldItem, Object newItem) {
		PostItem oldPostItem = (PostItem)oldItem;
		PostItem newPostItem = (PostItem)newItem;
		FeedPost oldPost = oldPostItem.post;
		FeedPost newPost = newPostItem.post;

		if (oldPost != null && newPost != null) {
			return
					Intrinsics.areEqual(oldPost.getId(), newPost.getId()) &&
							Intrinsics.areEqual(oldPost.getText(), newPost.getText()) &&
							oldPost.getCreatedAt() == newPost.getCreatedAt() &&
							oldPost.getLikesCount() == newPost.getLikesCount() &&
							Intrinsics.areEqual(oldPost.getCommentsCount(), newPost.getCommentsCount());
		}

		// Notification items compare by list size only, so an edited notification with an unchanged count
		// still compares equal here.
		List<Notification> oldNotifications = oldPostItem.notifications;
		List<Notification> newNotifications = newPostItem.notifications;

		if (oldNotifications != null && newNotifications != null) {
			return oldNotifications.size() == newNotifications.size();
		}

		// A post item never matches a notification item.
		return false;
	}

	/**
	 * Post items match by post id, and any two notification-list items match each other.
	 */
	@Override
	public boolean areItemsTheSame(Object oldItem, Object newItem) {
		PostItem oldPostItem = (PostItem)oldItem;
		PostItem newPostItem = (PostItem)newItem;
		FeedPost oldPost = oldPostItem.post;
		FeedPost newPost = newPostItem.post;
		return (oldPost != null && newPost != null)
				? Intrinsics.areEqual(oldPost.getId(), newPost.getId())
				: (oldPostItem.notifications != null && newPostItem.notifications != null);
	}
}
