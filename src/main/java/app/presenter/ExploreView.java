package app.presenter;

import app.model.User;
import app.model.Post2;
import app.model.Report;
import app.model.UserProfile;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract driven by ExplorePresenterImpl. Every showProgress it triggers is paired with
 * hideProgress on both the success and the error path.
 */
public interface ExploreView extends LifecycleOwner {
   void hideProgress();

   void showBasicProfile(@NotNull User user);

   void showBlockedPostMenu(@NotNull Post2 post);

   void showCreatePost();

   void showLimitedWarning(@NotNull UserProfile profile);

   /**
    * Takes a string resource id, such as R.string.error_message.
    */
   void showMessage(int messageRes);

   void showMyProfile(@NotNull UserProfile profile);

   void showOtherPostMenu(@NotNull Post2 post);

   void showOwnPostMenu(@NotNull Post2 post);

   void showPosts(@NotNull List<Post2> posts);


   void showProfileEditor(@NotNull UserProfile profile);

   void showProgress();

   void showReportDialog(@NotNull Report.Info info, @NotNull User reporter);
}
