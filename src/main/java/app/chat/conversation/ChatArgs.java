package app.chat.conversation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.StringHelper;

import java.util.Objects;

public final class ChatArgs implements NavArgs {
    public final String other;

    public ChatArgs(String other) {
        this.other = other;
    }

    /**
     * Requires a non-null "other" string; a missing key or a null value throws
     * IllegalArgumentException instead of defaulting.
     */
    public static final ChatArgs fromBundle(Bundle bundle) {
        if (!StringHelper.containsKeyWithLoader(ChatArgs.class, bundle, "other")) {
            throw new IllegalArgumentException("Required argument \"other\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("other");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"other\" is marked as non-null but was passed a null value.");
        }
        return new ChatArgs(string);
    }

    /**
     * Equality and hash depend only on other, so args naming the same user are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ChatArgs) {
                ChatArgs that = (ChatArgs) object;
                if (Objects.equals(this.other, that.other)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.other;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ChatFragmentArgs(other=" + this.other + ")";
    }
}
