/*
 * Carries a list of user maps and a token. The constructor stores the caller's list through a raw
 * cast, so neither the list nor its maps are copied.
 */
package app.model;

import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class UsersRequest {
   @NotNull
   public final List<Map<String, Object>> users;
   @NotNull
   public final String token;

   @NotNull
   public final List<Map<String, Object>> getUsers() {
      return this.users;
   }

   @NotNull
   public final String getToken() {
      return this.token;
   }

   public UsersRequest(@NotNull List<? extends Map<String, ?>> users, @NotNull String token) {
      this.users = (List)users;
      this.token = token;
   }
}
