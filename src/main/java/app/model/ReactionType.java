/*
 * Lists three reaction kinds, each returning its lowercase value string from getValue.
 * Companion.from maps a string back to a constant by converting it with ChatUtils.toEnumName and
 * passing the result to valueOf.
 */
package app.model;

import app.util.ChatUtils;
import org.jetbrains.annotations.NotNull;

public enum ReactionType {
   Emoji {
      @NotNull
      public final String value = "emoji";

      @NotNull
      @Override
      public String getValue() {
         return value;
      }
   },
   Other {
      @NotNull
      public final String value = "other";

      @NotNull
      @Override
      public String getValue() {
         return value;
      }
   },
   Unknown {
      @NotNull
      public final String value = "unknown";

      @NotNull
      @Override
      public String getValue() {
         return value;
      }
   };

   @NotNull
   public static final ReactionType.Companion Companion = new ReactionType.Companion();

   @NotNull
   public abstract String getValue();

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final ReactionType from(@NotNull String value) {
         // valueOf throws IllegalArgumentException when the converted name matches no constant.
         // Unknown is therefore not a fallback here and is returned only when the name resolves to
         // it.
         return ReactionType.valueOf(ChatUtils.toEnumName(value));
      }
   }
}
