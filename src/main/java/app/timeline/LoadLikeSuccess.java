/*
 * Stores the viewer's existing like on this post, highlights the button and sets likeLoaded, so
 * the click listener starts accepting taps.
 */
package app.timeline;

import app.model.Repost;

public final class LoadLikeSuccess<T> implements io.reactivex.functions.Consumer {
	public final TimelineState state;

	@Override
	public final void accept(Object value) {
		Repost repost = (Repost)value;
		this.state.holder.highlightLikeButton();

		this.state.like = repost;
		this.state.likeLoaded = true;
	}


	public LoadLikeSuccess(TimelineState state) {
		this.state = state;
	}
}
