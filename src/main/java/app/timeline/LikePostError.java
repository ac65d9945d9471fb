/*
 * Add-like error handler that shows the button again in its unliked look and leaves the count and
 * stored like untouched.
 */
package app.timeline;

public final class LikePostError<T> implements io.reactivex.functions.Consumer {
	public final TimelineState state;

	@Override
	public final void accept(Object error) {
		this.state.holder.unhighlightLikeButton();
		this.state.holder.showLikeButton();
	}

	public LikePostError(TimelineState state) {
		this.state = state;
	}
}
