/*
 * Pairs a token with a post like map as an immutable request. The constructor casts the wildcard
 * map and stores the caller's instance without copying it.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class PostLikeRequest {
   @NotNull
   public final String token;
   @NotNull
   public final Map<String, Object> postLike;

   @NotNull
   public final String getToken() {
      return this.token;
   }

   @NotNull
   public final Map<String, Object> getPostLike() {
      return this.postLike;
   }

   public PostLikeRequest(@NotNull String token, @NotNull Map<String, ?> postLike) {
      this.token = token;
      this.postLike = (Map<String, Object>)postLike;
   }
}
