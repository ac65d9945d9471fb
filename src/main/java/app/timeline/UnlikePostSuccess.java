/*
 * Remove-like success handler that lowers the post's like count by one and clears the stored like,
 * so the next tap adds a like again. It then unhighlights the button and shows the new count.
 */
package app.timeline;

import app.model.FeedPost;
import app.timeline.TimelineAdapter.PostHolder;

public final class UnlikePostSuccess<T> implements io.reactivex.functions.Consumer {
	public final TimelineState state;
	public final FeedPost post;

	@Override
	public final void accept(Object value) {
		// The count is lowered locally, from 5 to 4 for example.
		post.setLikesCount(post.getLikesCount() - 1);

		this.state.like = null;
		TimelineState state = this.state;
		state.holder.unhighlightLikeButton();
		state = this.state;
		PostHolder holder = state.holder;
		String count = holder.formatCount(post.getLikesCount());
		holder.likeButton.setText(count);
		this.state.holder.showLikeButton();
	}

	public UnlikePostSuccess(TimelineState state, FeedPost post) {
		this.state = state;
		this.post = post;
	}
}
