/*
 * Add-like success handler that raises the post's like count by one and stores the returned like,
 * so a later tap removes it. It then highlights the button and shows the new formatted count.
 */
package app.timeline;

import app.model.FeedPost;
import app.model.Repost;
import app.timeline.TimelineAdapter.PostHolder;

public final class LikePostSuccess<T> implements io.reactivex.functions.Consumer {
	public final TimelineState state;
	public final FeedPost post;

	public LikePostSuccess(TimelineState state, FeedPost post) {
		this.state = state;
		this.post = post;
	}

	@Override
	public final void accept(Object value) {
		Repost repost = (Repost)value;
		// The count is raised locally, from 4 to 5 for example, and is not reloaded.
		post.setLikesCount(post.getLikesCount() + 1);

		this.state.like = repost;
		TimelineState state = this.state;
		state.holder.highlightLikeButton();
		state = this.state;
		PostHolder holder = state.holder;
		String count = holder.formatCount(post.getLikesCount());
		holder.likeButton.setText(count);
		this.state.holder.showLikeButton();
	}
}
