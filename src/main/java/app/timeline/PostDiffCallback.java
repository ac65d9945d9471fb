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
	 * and comments count, or both hold comment lists of the same size.
	 */
	@Override
	public boolean areContentsTheSame(Object oldItem, Object newItem) {
		PostItem oldItemPostItem = (PostItem)oldItem;
		PostItem newItemPostItem = (PostItem)newItem;
		FeedPost oldItemPost = oldItemPostItem.post;
		FeedPost newItemPost = newItemPostItem.post;

		if (oldItemPost != null && newItemPost != null) {
			return
					Intrinsics.areEqual(oldItemPost.getId(), newItemPost.getId()) &&
							Intrinsics.areEqual(oldItemPost.getText(), newItemPost.getText()) &&
							oldItemPost.getCreatedAt() == newItemPost.getCreatedAt() &&
							oldItemPost.getLikesCount() == newItemPost.getLikesCount() &&
							Intrinsics.areEqual(oldItemPost.getCommentsCount(), newItemPost.getCommentsCount());
		}

		// Comment items compare by list size only, so an edited comment with an unchanged count
		// still compares equal here.
		List<Notification> oldItemPostItemComments = oldItemPostItem.comments;
		List<Notification> newItemPostItemComments = newItemPostItem.comments;

		if (oldItemPostItemComments != null && newItemPostItemComments != null) {
			return oldItemPostItemComments.size() == newItemPostItemComments.size();
		}

		// A post item never matches a comment item.
		return false;
	}

	/**
	 * Post items match by post id, and any two comment-list items match each other.
	 */
	@Override
	public boolean areItemsTheSame(Object oldItem, Object newItem) {
		PostItem oldItemPostItem = (PostItem)oldItem;
		PostItem newItemPostItem = (PostItem)newItem;
		FeedPost oldItemPost = oldItemPostItem.post;
		FeedPost newItemPost = newItemPostItem.post;
		return (oldItemPost != null && newItemPost != null)
				? Intrinsics.areEqual(oldItemPost.getId(), newItemPost.getId())
				: (oldItemPostItem.comments != null && newItemPostItem.comments != null);
	}
}
