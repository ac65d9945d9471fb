package app.presenter;

import app.model.Post;

import org.jetbrains.annotations.NotNull;

/**
 * User actions on the explore screen. blockUser acts on the author of the given post, not on the
 * post.
 */
public interface ExplorePresenter {
   void blockPost(@NotNull Post post);

   void blockUser(@NotNull Post post);

   void createPost();

   void deletePost(@NotNull Post post);

   void editBasicInfo();

   void loadPosts();

   void openProfile();

   void reportPost(@NotNull Post post);

   void start();
}
