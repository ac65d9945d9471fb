/*
 * Per-item state shared by a post holder and the like handlers. It holds the bound post, the
 * viewer's like on it, whether that like has been looked up, and the disposables of its requests.
 * The click listener reads it to choose an action. The load and toggle handlers write like and
 * likeLoaded back.
 */
package app.timeline;

import io.reactivex.disposables.CompositeDisposable;

import app.data.firebase.PostApi;
import app.data.firebase.RemoteDataSource;
import app.model.FeedPost;
import app.model.Repost;
import app.model.UserProfile;
import app.timeline.TimelineAdapter.PostHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Post Item state controller.
 */
public final class TimelineState {
	public final PostHolder holder;
	public final RemoteDataSource userGateway;
	public final PostApi postGateway;

	public CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Null means not liked, but only once likeLoaded is true.
	 */
	public Repost like;
	public boolean likeLoaded;

	public FeedPost post;

	public TimelineState(PostHolder holder, RemoteDataSource userGateway, PostApi postGateway) {
		if (userGateway == null) {
			Intrinsics.checkNotNullParameter(null, "userGateway");
			throw null;
		} else if (postGateway == null) {
			Intrinsics.checkNotNullParameter(null, "postGateway");
			throw null;
		} else {
			this.holder = holder;
			this.userGateway = userGateway;
			this.postGateway = postGateway;
		}
	}

	public final UserProfile getCurrentUser() {
		UserProfile userProfile = userGateway.getCurrentUser();
		if (userProfile == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		return userProfile;
	}
}
