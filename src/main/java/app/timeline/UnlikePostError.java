package app.timeline;

public final class UnlikePostError<T> implements io.reactivex.functions.Consumer {
	public final TimelineState presenter;

	/**
	 * Removal failed, so the like stays and the button is highlighted again.
	 */
	@Override
	public final void accept(Object error) {
		this.presenter.view.showLikeButton();
		this.presenter.view.highlightLikeButton();
	}


	public UnlikePostError(TimelineState presenter) {
		this.presenter = presenter;
	}
}
