/*
 * Bundles a token, a post comment id and a comment reply map into one immutable request. The
 * fields are public and final, so the getters only mirror them.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class CommentReplyRequest {
   @NotNull
   public final String token;
   @NotNull
   public final String postCommentId;
   @NotNull
   public final Map<String, Object> commentReply;

   @NotNull
   public final String getToken() {
      return this.token;
   }

   @NotNull
   public final String getPostCommentId() {
      return this.postCommentId;
   }

   @NotNull
   public final Map<String, Object> getCommentReply() {
      return this.commentReply;
   }

   public CommentReplyRequest(@NotNull String token, @NotNull String postCommentId, @NotNull Map<String, ?> commentReply) {
      this.token = token;
      this.postCommentId = postCommentId;
      // The unchecked cast widens Map<String, ?> to Map<String, Object> without copying. The
      // stored map is the caller's own instance, and later changes to it show through
      // getCommentReply.
      this.commentReply = (Map<String, Object>)commentReply;
   }
}
