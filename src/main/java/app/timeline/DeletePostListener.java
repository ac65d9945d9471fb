/*
 * Dialog click handler that hands one post to the fragment's presenter for deletion, whichever
 * dialog button was pressed.
 */
package app.timeline;

import android.content.DialogInterface;

import app.model.FeedPost;

import com.zero.zerodate.user.post.timeline.TimelineFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeletePostListener implements DialogInterface.OnClickListener {
	public final TimelineFragment fragment;

	public DeletePostListener(TimelineFragment fragment, FeedPost post) {
		this.fragment = fragment;
		this.post = post;
	}

	public final FeedPost post;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The presenter is read at click time, and if it is still unset the Kotlin helper throws
		// rather than deleting anything.
		TimelinePresenter presenter = fragment.presenter;
		if (presenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		} else {
			presenter.deletePost(post);
		}
	}
}
