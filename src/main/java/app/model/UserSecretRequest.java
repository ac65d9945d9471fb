/*
 * Groups a token, an id and a user secret map into one immutable request.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class UserSecretRequest {
   @NotNull
   public final String token;
   @NotNull
   public final String id;
   @NotNull
   public final Map<String, Object> userSecret;

   @NotNull
   public final String getToken() {
      return this.token;
   }

   @NotNull
   public final String getId() {
      return this.id;
   }

   @NotNull
   public final Map<String, Object> getUserSecret() {
      return this.userSecret;
   }

   public UserSecretRequest(@NotNull String token, @NotNull String id, @NotNull Map<String, ?> userSecret) {
      this.token = token;
      this.id = id;
      // The cast keeps the caller's map instance rather than a copy, so later changes to it show
      // through getUserSecret.
      this.userSecret = (Map<String, Object>)userSecret;
   }
}
