/*
 * Drives the explore feed screen by loading posts through the post repository, caching the last
 * list and filter, and telling the view what to show. start reads the saved filter from shared
 * preferences and falls back to a default built from the current user. It reloads only when the
 * rate limiter lets a call through, the filter has changed, or no posts are cached. The block,
 * delete and load requests are Rx Singles whose subscriptions are tied to the view; each hides
 * progress when it finishes and shows a message on error. Most actions throw if the user
 * repository has no current user.
 */
package app.presenter;

import app.util.ChatUtils;
import io.reactivex.Single;
import com.zero.zerodate.R;

import app.data.firebase.ActionRepository;
import app.data.firebase.PostApi;
import app.data.firebase.PostListMerger;
import app.data.firebase.PostRepository;
import app.data.firebase.RelationRepository;
import app.data.firebase.RemoteDataSource;
import app.data.firebase.UserRepository;
import app.tracking.Analytics;
import app.tracking.PrefKeys;
import app.tracking.PreferenceKey;
import app.tracking.RateLimiter;
import app.tracking.SharedPrefsStore;
import app.tracking.TimeService;
import app.block.BlockUserHandler;
import app.events.BlockPostConsumer;
import app.events.PostDeletedRefreshConsumer;
import app.model.Follow;
import app.model.FeedPost;
import app.model.PostFilter;
import app.model.PostFilterKt;
import app.model.PostLike;
import app.model.Report;
import app.model.UserProfile;
import app.timeline.TimelineAdapter.Listener;

import com.uber.autodispose.SingleSubscribeProxy;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

public final class ExplorePresenterImpl implements ExplorePresenter, Listener {
   public final ExploreView view;
   public final SharedPrefsStore prefStore;
   public final PostApi postRepository;
   public final RemoteDataSource userRepository;
   public final RateLimiter throttle;
   /**
    * Null until start sets it, so loadPosts throws if it is called before start.
    */
   public PostFilter postFilter;
   /**
    * The cache reused by start. loadPosts replaces it, and a successful delete replaces it with a
    * copy that lacks the deleted post.
    */
   public List<FeedPost> posts;

   public ExplorePresenterImpl(@NotNull ExploreView view, @NotNull SharedPrefsStore prefStore) {
      this.view = view;
      this.prefStore = prefStore;
      this.posts = CollectionsKt.emptyList();
      this.postRepository = new PostRepository();
      this.userRepository = new UserRepository();
      // 30 minutes between automatic reloads
      this.throttle = new RateLimiter(1800000L, TimeService.TimeServiceHolder.defaultService);
   }

   @Override
   public void blockPost(@NotNull FeedPost post) {
      Intrinsics.checkParameterIsNotNull(post, "post");
      // Progress is shown before the request, and both callbacks hide it.
      this.view.showProgress();
      PostLike postLike = new PostLike(this.currentUser().getBasic(), post.getBasic());
      // doOnSuccess runs the BlockPostConsumer side effect before the success callback below.
      Single blockRequest = (new ActionRepository()).blockPost(postLike).doOnSuccess(new BlockPostConsumer<>(postLike));
      Intrinsics.checkExpressionValueIsNotNull(blockRequest, "blockPostGateway.blockPo\u2026stsDidChange())\n        }");
      // Ties the subscription to a scope provided from the view, so the callbacks are bound to its
      // lifecycle.
      Object proxy = blockRequest.as(ChatUtils.autoDisposable(ChatUtils.scopeProvider(this.view)));
      Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
      ((SingleSubscribeProxy)proxy).subscribe(new Consumer() {
         @Override
         public void accept(Object result) {
            ExplorePresenterImpl.this.view.hideProgress();
            ExplorePresenterImpl.this.view.showMessage(R.string.block_success);
         }
      }, new Consumer() {
         @Override
         public void accept(Object error) {
            ExplorePresenterImpl.this.view.hideProgress();
            ExplorePresenterImpl.this.view.showMessage(R.string.error_message);
         }
      });
   }

   @Override
   public void blockUser(@NotNull FeedPost post) {
      Intrinsics.checkParameterIsNotNull(post, "post");
      this.view.showProgress();
      Follow follow = new Follow(this.currentUser().getBasic(), post.getUser());
      // block receives the post author (the follow's to) first and the current user (the follow's
      // from) second.
      Single blockRequest = (new RelationRepository()).block(follow.getTo(), follow.getFrom()).doOnSuccess(new BlockUserHandler<>(follow));
      Intrinsics.checkExpressionValueIsNotNull(blockRequest, "blockGateway.blockOther(\u2026stsDidChange())\n        }");
      Object proxy = blockRequest.as(ChatUtils.autoDisposable(ChatUtils.scopeProvider(this.view)));
      Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
      ((SingleSubscribeProxy)proxy).subscribe(new Consumer() {
         @Override
         public void accept(Object result) {
            ExplorePresenterImpl.this.view.hideProgress();
            ExplorePresenterImpl.this.view.showMessage(R.string.block_success);
         }
      }, new Consumer() {
         @Override
         public void accept(Object error) {
            ExplorePresenterImpl.this.view.hideProgress();
            ExplorePresenterImpl.this.view.showMessage(R.string.error_message);
         }
      });
   }

   @Override
   public void createPost() {
      UserProfile profile = this.userRepository.getCurrentUser();
      if (profile == null) {
         Intrinsics.throwNpe();
      }

      // A limited profile gets a warning and an analytics event instead of the create-post screen.
      if (profile.isLimited()) {
         ExploreView view = this.view;
         UserProfile limitedProfile = this.userRepository.getCurrentUser();
         if (limitedProfile == null) {
            Intrinsics.throwNpe();
         }

         view.showLimitedWarning(limitedProfile);
         Analytics.holder.getInstance().logEvent(Analytics.Event.ShowWarningMessageNewPost);
      } else {
         this.view.showCreatePost();
      }

   }

   @Override
   public void deletePost(@NotNull final FeedPost post) {
      Intrinsics.checkParameterIsNotNull(post, "post");
      this.view.showProgress();
      PostApi postApi = this.postRepository;
      if (postApi == null) {
         Intrinsics.checkParameterIsNotNull(postApi, "postGateway");
      }

      // PostDeletedRefreshConsumer runs on success before the subscriber's success callback.
      Single deleteRequest = postApi.deletePost(post).doOnSuccess(PostDeletedRefreshConsumer.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(deleteRequest, "postGateway.deletePost(p\u2026stsDidChange())\n        }");
      ChatUtils.bindLifecycle(deleteRequest, this.view).subscribe(new Consumer() {
         @Override
         public void accept(Object deleted) {
            // Copies the cache to a mutable list and removes the first element equal to the
            // deleted post, so the view updates without a refetch.
            List newPosts = CollectionsKt.toMutableList((Collection)ExplorePresenterImpl.this.posts);
            newPosts.remove(post);
            ExplorePresenterImpl.this.posts = newPosts;
            ExplorePresenterImpl.this.view.showPosts(newPosts);
            ExplorePresenterImpl.this.view.hideProgress();
         }
      }, new Consumer() {
         @Override
         public void accept(Object error) {
            ExplorePresenterImpl.this.view.showMessage(R.string.delete_error);
            ExplorePresenterImpl.this.view.hideProgress();
         }
      });
   }

   @Override
   public void addDiary() {
      // Hands the current profile to the view for the emoji post screen.
      this.view.showEmojiPost(this.currentUser());
   }

   @Override
   public void loadPosts() {
      PostApi postApi = this.postRepository;
      // No progress is shown here; start shows it before calling this method.
      PostFilter filter = this.postFilter;
      if (filter == null) {
         Intrinsics.throwNpe();
      }

      String myId = this.currentUser().getId();
      if (postApi == null) {
         Intrinsics.checkParameterIsNotNull(postApi, "$this$getFilteredAndAssistantAndMyPosts");
      }

      if (filter == null) {
         Intrinsics.checkParameterIsNotNull(filter, "filter");
      }

      if (myId == null) {
         Intrinsics.checkParameterIsNotNull(myId, "myId");
      }

      // Filtered posts, the assistant's posts and the user's own posts, merged into one list
      Single postsRequest = Single.zip((List) CollectionsKt.listOf(new Single[]{postApi.searchPosts(filter), postApi.getPosts(UserProfile.assistantId), postApi.getPosts(myId)}), PostListMerger.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(postsRequest, "Single.zip(listOf(getPos\u2026ng { it.createdAt }\n    }");
      // Single.zip emits only after all three requests succeed. An error from any one of them goes
      // to the error consumer, which shows a message and hides progress.
      ChatUtils.bindLifecycle(postsRequest, this.view).subscribe(new Consumer() {
         @Override
         public void accept(Object result) {
            List loadedPosts = (List)result;
            ExplorePresenterImpl presenter = ExplorePresenterImpl.this;
            Intrinsics.checkExpressionValueIsNotNull(loadedPosts, "it");
            // The merged result replaces the cache that start reuses.
            presenter.posts = loadedPosts;
            ExplorePresenterImpl.this.view.showPosts(loadedPosts);
            ExplorePresenterImpl.this.view.hideProgress();
         }
      }, new Consumer() {
         @Override
         public void accept(Object error) {
            ExplorePresenterImpl.this.view.showMessage(R.string.error_message);
            ExplorePresenterImpl.this.view.hideProgress();
         }
      });
   }

   @Override
   public void onAvatarClick(@NotNull FeedPost post) {
      Intrinsics.checkParameterIsNotNull(post, "post");
      // Taps on the current user's own avatar are ignored.
      if (Intrinsics.areEqual(post.getUser().getId(), this.currentUser().getId())) {
         return;
      }

      this.view.showBasicProfile(post.getUser());
   }

   /**
    * The author check runs before the ChatUtils.isAssistant check, so the user's own posts always get the own-post
    * menu.
    */
   @Override
   public void onMoreClick(@NotNull FeedPost post) {
      Intrinsics.checkParameterIsNotNull(post, "post");
      if (Intrinsics.areEqual(post.getUser().getId(), this.currentUser().getId())) {
         this.view.showOwnPostMenu(post);
      } else if (ChatUtils.isAssistant(post.getUser().getId())) {
         this.view.showAssistantPostMenu(post);
      } else {
         this.view.showOtherPostMenu(post);
      }

   }

   @Override
   public void addNewPost() {
      this.view.showNewPost(this.currentUser());
   }

   @Override
   public void reportPost(@NotNull FeedPost post) {
      Intrinsics.checkParameterIsNotNull(post, "post");
      // Report info is built from the post, and the current user's basic User is passed as the
      // reporter.
      Report.Info info = Report.Companion.reportInfo(post);
      this.view.showReportDialog(info, this.currentUser().getBasic());
   }

   /**
    * Throws a NullPointerException when the repository has no current user; every caller relies on
    * this instead of handling null.
    */
   public final UserProfile currentUser() {
      UserProfile profile = this.userRepository.getCurrentUser();
      if (profile == null) {
         Intrinsics.throwNpe();
      }

      return profile;
   }

   @Override
   public void start() {
      SharedPrefsStore store = this.prefStore;
      PreferenceKey key = PrefKeys.selectedPostFilter;
      // A missing key yields the empty default rather than an exception.
      String storedJson = store.preferences.getString(key.name, "");
      Object storedFilter = null;
      if (storedJson != null) {
         Intrinsics.checkExpressionValueIsNotNull(storedJson, "preferences.getString(key.key, \"\") ?: return null");
         // Any parse failure is swallowed, leaving storedFilter null so that the default filter
         // below is used.
         try {
            storedFilter = store.gson.fromJson(storedJson, PostFilter.class);

         } catch (Exception ignored) {
         }
      }

      PostFilter selectedPostFilter = (PostFilter)storedFilter;
      if (selectedPostFilter == null) {
         selectedPostFilter = PostFilterKt.getDefaultPostFilter(this.currentUser());
      }

      // Cached posts are reused while the throttle holds and the filter is unchanged
      boolean show;
      // The && operators short-circuit, so tryPass runs on every start, even when the filter has
      // changed. For example, a second start with the same filter and a non-empty cache, where
      // tryPass returns false, shows the cached posts without a request.
      if (!this.throttle.tryPass() && Intrinsics.areEqual(selectedPostFilter, this.postFilter) && !this.posts.isEmpty()) {

         show = false;
      } else {
         show = true;
      }

      if (show) {
         // The filter is stored before loadPosts, because loadPosts reads this.postFilter.
         this.postFilter = selectedPostFilter;
         this.view.showProgress();
         this.loadPosts();
      } else {
         this.view.showPosts(this.posts);
      }

   }
}
