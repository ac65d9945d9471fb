/*
 * Pairs a like map with a token as an immutable request. The constructor keeps the caller's map
 * through a raw cast rather than copying it.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class LikeRequest {
   @NotNull
   public final Map<String, Object> like;
   @NotNull
   public final String token;

   @NotNull
   public final Map<String, Object> getLike() {
      return this.like;
   }

   @NotNull
   public final String getToken() {
      return this.token;
   }

   public LikeRequest(@NotNull Map<String, ?> like, @NotNull String token) {
      this.like = (Map)like;
      this.token = token;
   }
}
