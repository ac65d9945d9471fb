/*
 * Groups a message id, a message map and a token into one immutable request.
 */
package app.model;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class UpdateMessageRequest {
   @NotNull
   public final String id;
   @NotNull
   public final Map<String, Object> message;
   @NotNull
   public final String token;

   @NotNull
   public final String getId() {
      return this.id;
   }

   @NotNull
   public final Map<String, Object> getMessage() {
      return this.message;
   }

   @NotNull
   public final String getToken() {
      return this.token;
   }

   public UpdateMessageRequest(@NotNull String id, @NotNull Map<String, ?> message, @NotNull String token) {
      this.id = id;
      // The message map is cast, not copied, so the stored reference is the caller's own map and
      // reflects its later changes.
      this.message = (Map<String, Object>)message;
      this.token = token;
   }
}
