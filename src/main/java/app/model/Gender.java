/*
 * Enum of the three stored gender values, each constant giving its lowercase stored string through
 * getValue and its localized label through description. Companion.from maps a stored string back
 * to a constant, and the constructor taking DefaultConstructorMarker only delegates to the no-arg
 * one.
 */
package app.model;

import app.util.ChatUtils;
import android.content.Context;

import com.zero.zerodate.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Gender {
    /**
     * Each constant is its own subclass with a value field and overrides of both abstract methods;
     * a new constant must supply both.
     */
    Male(null) {
        public final String value = "male";

        @Override // app.model.Gender
        public String description(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.male);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.male)");
            return string;
        }

        @Override // app.model.Gender
        public String getValue() {
            return this.value;
        }
    },
    Female(null) {
        public final String value = "female";

        @Override // app.model.Gender
        public String description(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.female);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.female)");
            return string;
        }

        @Override // app.model.Gender
        public String getValue() {
            return this.value;
        }
    },
    Unknown(null) {
        public final String value = "unknown";

        @Override // app.model.Gender
        public String description(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String string = context.getString(R.string.unknown);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.unknown)");
            return string;
        }

        @Override // app.model.Gender
        public String getValue() {
            return this.value;
        }
    };
    
    /**
     * Holds from; Java code reaches it as Gender.Companion.
     */
    public static final Companion Companion = new Companion(null);

    Gender() {
    }

    Gender(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Looks up the label in the given Context's string resources; a null context is rejected by
     * checkNotNullParameter.
     */
    public abstract String description(Context context);

    public abstract String getValue();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * ChatUtils.toEnumName must return a constant name exactly, or Enum.valueOf throws
         * IllegalArgumentException; UserInfo.getEnumGender relies on this for its stored gender.
         */
        public final Gender from(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return Gender.valueOf(ChatUtils.toEnumName(value));
        }
    }
}
