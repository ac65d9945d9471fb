/*
 * Holds an optional message string that is set once in the constructor and read through a getter.
 */
package app.model;

import org.jetbrains.annotations.Nullable;

public final class ApiMessage {
   @Nullable
   public final String message;

   @Nullable
   public final String getMessage() {
      return this.message;
   }

   public ApiMessage(@Nullable String message) {
      this.message = message;
   }
}
