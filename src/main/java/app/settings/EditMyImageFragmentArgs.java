/*
 * Holds the navigation argument for the image-editing screen: a single non-null user string, read
 * from a Bundle by fromBundle. A missing key and a null value are rejected with separate
 * IllegalArgumentException messages rather than given a default. equals, hashCode and toString all
 * depend only on user, so two instances with the same string are equal.
 */
package app.settings;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class EditMyImageFragmentArgs implements NavArgs {
    public final String user;

    public EditMyImageFragmentArgs(String user) {
        this.user = user;
    }

    public static final EditMyImageFragmentArgs fromBundle(Bundle bundle) {
        if (bundle == null) {
            Intrinsics.checkNotNullParameter(null, "bundle");
            throw null;
        }
        // Presence of the key is checked separately from its value, so a key stored with null
        // reaches the non-null error below instead of the missing-argument one.
        if (StringHelper.containsKeyWithLoader(EditMyImageFragmentArgs.class, bundle, "user")) {
            String user = bundle.getString("user");
            if (user != null) {
                return new EditMyImageFragmentArgs(user);
            }
            throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EditMyImageFragmentArgs) && Intrinsics.areEqual(this.user, ((EditMyImageFragmentArgs) obj).user);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String user = this.user;
        if (user != null) {
            return user.hashCode();
        }
        // A null user hashes to 0, matching equals, which treats two null users as equal.
        return 0;
    }

    @Override
    public String toString() {
        return StringHelper.finishWithStrings(StringHelper.builderWith("EditMyImageFragmentArgs(user="), this.user, ")");
    }
}
