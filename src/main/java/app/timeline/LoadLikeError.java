package app.timeline;

public final class LoadLikeError<T> implements io.reactivex.functions.Consumer {
	public final TimelineState presenter;

	/**
	 * On failure the post is treated as not liked, and clicks are still enabled.
	 */
	@Override
	public final void accept(Object error) {
		this.presenter.view.unhighlightLikeButton();
		this.presenter.like = null;
		this.presenter.likeLoaded = true;
	}


	public LoadLikeError(TimelineState presenter) {
		this.presenter = presenter;
	}
}
