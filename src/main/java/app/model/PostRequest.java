/*
 * Pairs a post map with a token as an immutable request. The constructor stores the caller's map
 * through an unchecked cast, without copying it.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class PostRequest {
   @NotNull
   public final Map<String, Object> post;
   @NotNull
   public final String token;

   @NotNull
   public final Map<String, Object> getPost() {
      return this.post;
   }

   @NotNull
   public final String getToken() {
      return this.token;
   }

   public PostRequest(@NotNull Map<String, ?> post, @NotNull String token) {
      this.post = (Map<String, Object>)post;
      this.token = token;
   }
}
