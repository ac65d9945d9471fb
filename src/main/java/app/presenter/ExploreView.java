/*
 * Lists what the explore screen must display for its presenter: progress, messages, the post list,
 * post menus chosen by ownership, profile and report dialogs, and post-creation screens. Because
 * it extends LifecycleOwner, the presenter can pass the view itself when binding requests.
 */
package app.presenter;

import app.model.User;
import app.model.FeedPost;
import app.model.Report;
import app.model.UserProfile;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ExploreView extends LifecycleOwner {
   void hideProgress();

   void showBasicProfile(@NotNull User user);

   void showAssistantPostMenu(@NotNull FeedPost post);

   void showCreatePost();

   void showLimitedWarning(@NotNull UserProfile profile);

   void showMessage(int messageRes);

   void showNewPost(@NotNull UserProfile profile);

   void showOtherPostMenu(@NotNull FeedPost post);

   void showOwnPostMenu(@NotNull FeedPost post);

   void showPosts(@NotNull List<FeedPost> posts);


   void showEmojiPost(@NotNull UserProfile profile);

   void showProgress();

   void showReportDialog(@NotNull Report.Info info, @NotNull User reporter);
}
