/*
 * Handles a tap on a post's like button using the holder's per-item state. On the viewer's own
 * post the tap opens the list of people who liked it, or shows a message when there are no likes.
 * On someone else's post it toggles the viewer's like. Taps that come before the existing like has
 * loaded are ignored. A toggle hides the button, sends an add or remove request and leaves the
 * result handlers to update the state, count and button. Each request's subscription is kept in
 * the state's disposables.
 */
package app.timeline;

import androidx.navigation.Navigation;
import app.util.ChatUtils;
import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FeedPost;
import app.model.Repost;
import app.model.UserProfile;
import app.post.ui.PostLikesFragmentArgs;
import app.timeline.TimelineAdapter.PostHolder;
import app.tracking.Analytics;
import app.tracking.Analytics.Event;

import com.zero.zerodate.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Like button click listener.
 */
public final class LikeClickListener implements View.OnClickListener {
	public final PostHolder holder;

	public LikeClickListener(PostHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// A holder with no state makes the tap throw instead of acting.
		TimelineState state = this.holder.state;
		if (state != null) {
			String currentUserId = state.getCurrentUser().getId();
			FeedPost post = state.post;
			if (post != null) {
				// Ownership is decided by comparing the current user's id with the post author's
				// id.
				if (Intrinsics.areEqual(currentUserId, post.getUser().getId())) {
					FeedPost post2 = state.post;
					if (post2 != null) {
						// With zero likes there is no list to open, so a short message is shown on
						// the item view instead of navigating.
						if (post2.getLikesCount() == 0) {
							View itemView = state.holder.itemView;
							Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
							ChatUtils.showMessage(itemView, R.string.empty_post_likes);
						} else {
							RecyclerView.ViewHolder holder = state.holder;
							FeedPost post3 = state.post;
							if (post3 != null) {
								String id = post3.getId();
								if (holder == null) {
									throw null;
								} else if (id == null) {
									Intrinsics.checkNotNullParameter(null, "postId");
									throw null;
								} else {
									PostLikesFragmentArgs postLikesFragmentArgs = new PostLikesFragmentArgs(id);
									View itemView = holder.itemView;
									Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
									NavController navController = Navigation.findNavController(itemView);
									int actionId = R.id.action_timeline_fragment_to_post_likes_fragment;
									// The post id goes into the bundle under the key postId and is
									// passed with the timeline-to-likes action.
									Bundle bundle = new Bundle();
									String postId = postLikesFragmentArgs.postId;
									bundle.putString("postId", postId);
									navController.navigate(actionId, bundle, null);
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("post");
								throw null;
							}
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("post");
						throw null;
					}
				} else if (state.likeLoaded) {
					Repost repost = state.like;
					// A null like means the viewer has not liked the post, so this branch adds
					// one.
					if (repost == null) {
						UserProfile currentUser = state.getCurrentUser();
						FeedPost post4 = state.post;
						if (post4 != null) {
							// Limited users are stopped here. The attempt is logged as an
							// analytics event, a dialog is shown and no request is sent.
							if (currentUser.isLimited()) {
								Analytics holder = Analytics.holder.getInstance();
								Event event = Event.ShowWarningMessageLikePost;
								holder.logEvent(event);

								ChatUtils.showLimitedUserDialog(state.holder.fragment, currentUser);
							} else {
								Repost newLike = new Repost(currentUser, post4);
								// The button stays hidden during the request, and both result
								// handlers show it again.
								state.holder.hideLikeButton();
								Disposable disposable = state.postGateway.addLike(newLike).subscribe(new LikePostSuccess(state, post4), new LikePostError(state));
								Intrinsics.checkNotNullExpressionValue(disposable, "postGateway.addPostLike(…pLikeLoading()\n        })");
								// Keeping the subscription in the state's disposables lets it be
								// cancelled along with the item's other requests.
								state.disposables.add(disposable);
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("post");
							throw null;
						}
					} else {
						// A stored like means the post is already liked, so the tap removes that
						// same like object.
						FeedPost post5 = state.post;
						if (post5 != null) {
							state.holder.hideLikeButton();
							Disposable disposable = state.postGateway.removeLike(repost).subscribe(new UnlikePostSuccess(state, post5), new UnlikePostError(state));
							Intrinsics.checkNotNullExpressionValue(disposable, "postGateway.deletePostLi…der.showLike()\n        })");
							state.disposables.add(disposable);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("post");
							throw null;
						}
					}
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("post");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
	}
}
