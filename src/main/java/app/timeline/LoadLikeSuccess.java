package app.timeline;

import app.model.Repost;

public final class LoadLikeSuccess<T> implements io.reactivex.functions.Consumer {
	public final TimelineState presenter;

	/**
	 * Stores the existing like and sets likeLoaded, after which clicks from non-authors take
	 * effect.
	 */
	@Override
	public final void accept(Object value) {
		Repost repost = (Repost)value;
		this.presenter.view.highlightLikeButton();

		this.presenter.like = repost;
		this.presenter.likeLoaded = true;
	}


	public LoadLikeSuccess(TimelineState presenter) {
		this.presenter = presenter;
	}
}
