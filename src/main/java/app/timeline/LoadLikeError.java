/*
 * When looking up the viewer's like fails, the post is treated as not liked and likeLoaded is set,
 * so taps can toggle.
 */
package app.timeline;

public final class LoadLikeError<T> implements io.reactivex.functions.Consumer {
	public final TimelineState state;

	@Override
	public final void accept(Object error) {
		this.state.holder.unhighlightLikeButton();
		this.state.like = null;
		this.state.likeLoaded = true;
	}


	public LoadLikeError(TimelineState state) {
		this.state = state;
	}
}
