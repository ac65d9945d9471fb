package app.model;

import app.util.ChatUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each constant carries a lowercase string value that is compared against Notification.type.
 */
public enum NotificationType {

    Comment {
        public final String value = "comment";

        @Override
        public String getValue() {
            return this.value;
        }
    },
    Like {
        public final String value = "like";

        @Override
        public String getValue() {
            return this.value;
        }
    },
    Reply {
        public final String value = "reply";

        @Override
        public String getValue() {
            return this.value;
        }
    },
    Unknown {
        public final String value = "unknown";

        @Override
        public String getValue() {
            return this.value;
        }
    };

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
        }

        /**
         * valueOf matches constant names exactly. The result of ChatUtils.toEnumName must therefore
         * be spelled Comment, Like, Reply or Unknown, or IllegalArgumentException is thrown; it does
         * not fall back to Unknown.
         */
        public final NotificationType from(String value) {
            if (value != null) {
                return NotificationType.valueOf(ChatUtils.toEnumName(value));
            }
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        }

    }

    public abstract String getValue();
}
