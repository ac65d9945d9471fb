/*
 * Pairs a token with a post comment map as an immutable request. The constructor casts the
 * wildcard map to Map<String, Object> and keeps the caller's instance.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class PostCommentRequest {
   @NotNull
   public final String token;
   @NotNull
   public final Map<String, Object> postComment;

   @NotNull
   public final String getToken() {
      return this.token;
   }

   @NotNull
   public final Map<String, Object> getPostComment() {
      return this.postComment;
   }

   public PostCommentRequest(@NotNull String token, @NotNull Map<String, ?> postComment) {
      this.token = token;
      this.postComment = (Map<String, Object>)postComment;
   }
}
