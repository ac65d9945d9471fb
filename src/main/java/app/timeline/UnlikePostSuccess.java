package app.timeline;

import app.model.FeedPost;
import app.timeline.TimelineAdapter.PostHolder;

public final class UnlikePostSuccess<T> implements io.reactivex.functions.Consumer {
	public final TimelineState presenter;
	public final FeedPost post;

	/**
	 * Decrements the local count and clears like, so the next click adds a new like instead of
	 * deleting one.
	 */
	@Override
	public final void accept(Object value) {
		post.setLikesCount(post.getLikesCount() - 1);

		this.presenter.like = null;
		TimelineState state = this.presenter;
		state.view.unhighlightLikeButton();
		state = this.presenter;
		PostHolder holder = state.view;
		String count = holder.formatCount(post.getLikesCount());
		holder.likeButton.setText(count);
		this.presenter.view.showLikeButton();
	}

	public UnlikePostSuccess(TimelineState presenter, FeedPost post) {
		this.presenter = presenter;
		this.post = post;
	}
}
