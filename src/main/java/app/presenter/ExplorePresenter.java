package app.presenter;

import app.model.Post2;

import org.jetbrains.annotations.NotNull;

/**
 * User actions on the explore screen. blockUser acts on the author of the given post, not on the
 * post.
 */
public interface ExplorePresenter {
   void blockPost(@NotNull Post2 post);

   void blockUser(@NotNull Post2 post);

   void createPost();

   void deletePost(@NotNull Post2 post);

   void editBasicInfo();

   void loadPosts();

   void openProfile();

   void reportPost(@NotNull Post2 post);


   void start();
}
