package app.timeline;

public final class LikePostError<T> implements io.reactivex.functions.Consumer {
	public final TimelineState presenter;

	/**
	 * Adding failed, so the button returns to unhighlighted and is shown again.
	 */
	@Override
	public final void accept(Object error) {
		this.presenter.view.unhighlightLikeButton();
		this.presenter.view.showLikeButton();
	}

	public LikePostError(TimelineState presenter) {
		this.presenter = presenter;
	}
}
