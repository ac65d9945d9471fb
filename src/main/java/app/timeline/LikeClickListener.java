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
	public final PostHolder fragment;

	public LikeClickListener(PostHolder fragment) {
		this.fragment = fragment;
	}

	/**
	 * The post's author opens the likes list instead of liking. Anyone else toggles their own
	 * like, and taps before the like state has loaded do nothing.
	 */
	@Override
	public final void onClick(View view) {
		TimelineState presenter = this.fragment.presenter;
		if (presenter != null) {
			String currentUserId = presenter.getCurrentUser().getId();
			FeedPost post = presenter.post;
			if (post != null) {
				if (Intrinsics.areEqual(currentUserId, post.getUser().getId())) {
					FeedPost post2 = presenter.post;
					if (post2 != null) {
						// With no likes there is nothing to list, so the likes screen is skipped
						// and empty_post_likes is passed with the row view.
						if (post2.getLikesCount() == 0) {
							View itemView = presenter.view.itemView;
							Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
							ChatUtils.showMessage(itemView, R.string.empty_post_likes);
						} else {
							RecyclerView.ViewHolder view2 = presenter.view;
							FeedPost post3 = presenter.post;
							if (post3 != null) {
								String id = post3.getId();
								if (view2 == null) {
									throw null;
								} else if (id == null) {
									Intrinsics.checkNotNullParameter(null, "postId");
									throw null;
								} else {
									PostLikesFragmentArgs postLikesFragmentArgs = new PostLikesFragmentArgs(id);
									View view3 = view2.itemView;
									Intrinsics.checkNotNullExpressionValue(view3, "itemView");
									NavController navController = Navigation.findNavController(view3);
									int actionId = R.id.action_timeline_fragment_to_post_likes_fragment;
									Bundle bundle = new Bundle();
									String str = postLikesFragmentArgs.postId;
									// Stored under postId, the same name as the
									// PostLikesFragmentArgs field.
									bundle.putString("postId", str);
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
				} else if (presenter.likeLoaded) {
					Repost repost = presenter.like;
					if (repost == null) {
						UserProfile currentUser = presenter.getCurrentUser();
						FeedPost post4 = presenter.post;
						if (post4 != null) {
							// Limited users get an analytics event and a warning instead of a
							// like.
							if (currentUser.isLimited()) {
								Analytics holder = Analytics.holder.getInstance();
								Event event = Event.ShowWarningMessageLikePost;
								holder.logEvent(event);

								ChatUtils.showUserInfoDialog(presenter.view.fragment, currentUser);
							} else {
								Repost repost2 = new Repost(currentUser, post4);
								// Both the success and error callbacks show the button again.
								presenter.view.hideLikeButton();
								Disposable disposable = presenter.postGateway.addLike(repost2).subscribe(new LikePostSuccess(presenter, post4), new LikePostError(presenter));
								Intrinsics.checkNotNullExpressionValue(disposable, "postGateway.addPostLike(…pLikeLoading()\n        })");
								// Kept in disposables so it can be disposed together with this
								// row's other requests.
								presenter.disposables.add(disposable);
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("post");
							throw null;
						}
					} else {
						FeedPost post5 = presenter.post;
						if (post5 != null) {
							// Unliking mirrors liking: the stored Repost is deleted, and the
							// button returns in either callback.
							presenter.view.hideLikeButton();
							Disposable disposable = presenter.postGateway.removeLike(repost).subscribe(new UnlikePostSuccess(presenter, post5), new UnlikePostError(presenter));
							Intrinsics.checkNotNullExpressionValue(disposable, "postGateway.deletePostLi…der.showLike()\n        })");
							presenter.disposables.add(disposable);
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
