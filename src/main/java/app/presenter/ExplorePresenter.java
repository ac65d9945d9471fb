/*
 * Declares the actions the explore screen asks of its presenter: starting, loading, creating,
 * deleting, blocking and reporting feed posts.
 */
package app.presenter;

import app.model.FeedPost;

import org.jetbrains.annotations.NotNull;

public interface ExplorePresenter {
   void blockPost(@NotNull FeedPost post);

   void blockUser(@NotNull FeedPost post);

   void createPost();

   void deletePost(@NotNull FeedPost post);

   void addDiary();

   void loadPosts();

   void addNewPost();

   void reportPost(@NotNull FeedPost post);


   void start();
}
