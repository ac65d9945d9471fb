/*
 * Groups a user id, a user map and a token into one immutable request.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class UserUpdateRequest {
   @NotNull
   public final String id;
   @NotNull
   public final Map<String, Object> user;
   @NotNull
   public final String token;

   @NotNull
   public final String getId() {
      return this.id;
   }

   @NotNull
   public final Map<String, Object> getUser() {
      return this.user;
   }

   @NotNull
   public final String getToken() {
      return this.token;
   }

   public UserUpdateRequest(@NotNull String id, @NotNull Map<String, ?> user, @NotNull String token) {
      this.id = id;
      // The cast keeps the caller's map rather than a copy, so later changes to it show through
      // getUser.
      this.user = (Map<String, Object>)user;
      this.token = token;
   }
}
