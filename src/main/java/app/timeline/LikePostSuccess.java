package app.timeline;

import app.model.FeedPost;
import app.model.Repost;
import app.timeline.TimelineAdapter.PostHolder;

public final class LikePostSuccess<T> implements io.reactivex.functions.Consumer {
	public final TimelineState presenter;
	public final FeedPost post;

	public LikePostSuccess(TimelineState presenter, FeedPost post) {
		this.presenter = presenter;
		this.post = post;
	}

	/**
	 * Counts the like locally instead of refetching, and stores the Repost so the next click
	 * deletes it.
	 */
	@Override
	public final void accept(Object value) {
		Repost repost = (Repost)value;
		post.setLikesCount(post.getLikesCount() + 1);

		this.presenter.like = repost;
		TimelineState state = this.presenter;
		state.view.highlightLikeButton();
		state = this.presenter;
		PostHolder holder = state.view;
		// The label is rebuilt from the updated count, so it must follow the increment.
		String count = holder.formatCount(post.getLikesCount());
		holder.likeButton.setText(count);
		this.presenter.view.showLikeButton();
	}
}
