/*
 * Remove-like error handler: the like still stands, so the button comes back visible and
 * highlighted, with the count unchanged.
 */
package app.timeline;

public final class UnlikePostError<T> implements io.reactivex.functions.Consumer {
	public final TimelineState state;

	@Override
	public final void accept(Object error) {
		this.state.holder.showLikeButton();
		this.state.holder.highlightLikeButton();
	}


	public UnlikePostError(TimelineState state) {
		this.state = state;
	}
}
