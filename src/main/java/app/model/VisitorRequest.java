/*
 * Carries a token and three maps, for me, the other user and the visitor record, together as one
 * immutable request.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class VisitorRequest {
   @NotNull
   public final String token;
   @NotNull
   public final Map<String, Object> me;
   @NotNull
   public final Map<String, Object> other;
   @NotNull
   public final Map<String, Object> visitor;

   @NotNull
   public final String getToken() {
      return this.token;
   }

   @NotNull
   public final Map<String, Object> getMe() {
      return this.me;
   }

   @NotNull
   public final Map<String, Object> getOther() {
      return this.other;
   }

   @NotNull
   public final Map<String, Object> getVisitor() {
      return this.visitor;
   }

   /**
    * Each wildcard map is cast, not copied, to Map<String, Object>. Any changes the caller later
    * makes to the passed maps stay visible through the getters.
    */
   public VisitorRequest(@NotNull String token, @NotNull Map<String, ?> me, @NotNull Map<String, ?> other, @NotNull Map<String, ?> visitor) {
      this.token = token;
      this.me = (Map<String, Object>)me;
      this.other = (Map<String, Object>)other;
      this.visitor = (Map<String, Object>)visitor;
   }
}
