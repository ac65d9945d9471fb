/*
 * Holds the one required string argument of the chat screen: fromBundle reads and checks it, and
 * equals, hashCode and toString use only that value.
 */
package app.chat.conversation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.StringHelper;

import java.util.Objects;

public final class ChatFragmentArgs implements NavArgs {
    public final String other;

    public ChatFragmentArgs(String other) {
        this.other = other;
    }

    /**
     * Requires a non-null "other" string; a missing key or a null value throws
     * IllegalArgumentException instead of defaulting.
     */
    public static final ChatFragmentArgs fromBundle(Bundle bundle) {
        // Checking the key first lets an absent key and a key holding null fail with different
        // messages, since getString returns null in both cases.
        if (!StringHelper.containsKeyWithLoader(ChatFragmentArgs.class, bundle, "other")) {
            throw new IllegalArgumentException("Required argument \"other\" is missing and does not have an android:defaultValue");
        }
        String other = bundle.getString("other");
        if (other == null) {
            throw new IllegalArgumentException("Argument \"other\" is marked as non-null but was passed a null value.");
        }
        return new ChatFragmentArgs(other);
    }

    /**
     * Equality and hash depend only on other, so args naming the same user are equal.
     */
    @Override
    public boolean equals(Object object) {
        // The same reference is equal at once; otherwise only another ChatFragmentArgs whose other
        // is equal counts.
        if (this != object) {
            if (object instanceof ChatFragmentArgs) {
                ChatFragmentArgs that = (ChatFragmentArgs) object;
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
        String other = this.other;
        // Matches equals: a null other, possible only through the constructor, hashes to 0.
        return other != null ? other.hashCode() : 0;
    }

    @Override
    public String toString() {
        // For other "u1" this gives ChatFragmentArgs(other=u1).
        return "ChatFragmentArgs(other=" + this.other + ")";
    }
}
