/*
 * Drives a TimelineView whose add button is shown and whose more menu is always the own-post menu.
 * createPost sends limited users to a warning. deletePost shows progress, deletes through the
 * inherited postRepository, runs PostDeletedRefreshConsumer on success, and hides progress in
 * either outcome. The deletion subscription is bound to the view through AutoDispose, so its
 * callbacks stop once the view's scope ends.
 */
package app.timeline;

import io.reactivex.Single;
import app.util.ChatUtils;
import com.uber.autodispose.SingleSubscribeProxy;
import com.zero.zerodate.R;

import app.data.firebase.PostRepository;
import app.events.PostDeletedRefreshConsumer;
import app.model.FeedPost;
import app.model.UserProfile;
import app.tracking.Analytics;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OwnPostPresenter extends TimelinePresenterImpl implements TimelineAdapter.Listener {

  public OwnPostPresenter(TimelineView timelineView, UserProfile user) {
    super(timelineView, user);
  }

  @Override
  public void deletePost(FeedPost post) {
    if(post == null){
      Intrinsics.checkNotNullParameter(null, "post");
      throw null;
    }

    // Shown before the request; each subscribe handler hides it again, so neither outcome leaves
    // progress on screen.
    view.showProgress();
    PostRepository postRepository = this.postRepository;
    if (postRepository == null) {
      Intrinsics.checkNotNullParameter(null, "postGateway");
      throw null;
    } else {
      // doOnSuccess runs the refresh consumer before the success handler below receives the
      // deleted post.
      Single deletion = postRepository.deletePost(post).doOnSuccess(PostDeletedRefreshConsumer.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(deletion, "postGateway.updatePost(p\u2026stsDidChange())\n        }");

      // The scope provider comes from the view, so disposal follows the view's lifecycle rather
      // than this presenter's.
      Object proxy = deletion.as(ChatUtils.autoDisposable(ChatUtils.scopeProvider(this.view)));
      Intrinsics.checkNotNullExpressionValue(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
      ((SingleSubscribeProxy)proxy).subscribe(new Consumer<FeedPost>() {

        @Override
        public void accept(FeedPost deleted) {
          view.hideProgress();
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable error) {
          // A failed delete shows delete_error first, then hides progress.
          view.showMessage(R.string.delete_error);
          view.hideProgress();
        }
      });
    }
  }

  @Override
  public void createPost() {
    // Limited users get a logged ShowWarningMessageNewPost event and showLimitedWarning instead of
    // showCreatePost.
    if (user.isLimited()) {
      Analytics.holder.getInstance().logEvent(Analytics.Event.ShowWarningMessageNewPost);
      view.showLimitedWarning(user);
      return;
    }
    view.showCreatePost(user);
  }

  @Override
  public void onMoreClick(FeedPost post) {
    if (post == null) {
      Intrinsics.checkNotNullParameter(null, "post");
      throw null;
    } else {
      FeedPost result = post;
      this.view.showOwnPostMenu(result);
    }
  }

  @Override
  public void onAvatarClick(FeedPost post) {
    // Only the null check runs; avatar taps do nothing for this presenter.
    if(post == null){
      Intrinsics.checkNotNullParameter(null, "post");
      throw null;
    }
  }

  @Override
  public void start() {
    // Passes true, where OtherPostPresenter passes false.
    view.showAddButton(true);
  }


}
