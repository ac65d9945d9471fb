/*
 * Navigation arguments for the best-photo screen, carrying one required string, userBuilder.
 * fromBundle rejects a null bundle, a missing key and a present but null value, each with its own
 * exception. equals, hashCode and toString depend only on that string.
 */
package app.signup.input.bestphoto;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BestPhotoInputFragmentArgs implements NavArgs {
    public final String userBuilder;

    public BestPhotoInputFragmentArgs(String userBuilder) {
        this.userBuilder = userBuilder;
    }

    public static final BestPhotoInputFragmentArgs fromBundle(Bundle bundle) {
        if (bundle == null) {
            Intrinsics.checkNotNullParameter(null, "bundle");
            throw null;
        } else if (StringHelper.containsKeyWithLoader(BestPhotoInputFragmentArgs.class, bundle, "userBuilder")) {
            String userBuilder = bundle.getString("userBuilder");
            // getString returns null both for a stored null and for a wrong-typed value, and
            // either case hits the non-null error below rather than the missing-key one.
            if (userBuilder != null) {
                return new BestPhotoInputFragmentArgs(userBuilder);
            }
            throw new IllegalArgumentException("Argument \"userBuilder\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Required argument \"userBuilder\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BestPhotoInputFragmentArgs) && Intrinsics.areEqual(this.userBuilder, ((BestPhotoInputFragmentArgs) obj).userBuilder);
        }
        return true;
    }

    public int hashCode() {
        String userBuilder = this.userBuilder;
        // A null field hashes to 0, which agrees with equals, since Intrinsics.areEqual treats two
        // nulls as equal.
        if (userBuilder != null) {
            return userBuilder.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder newBuilder = StringHelper.builderWith("BestPhotoInputFragmentArgs(userBuilder=");
        newBuilder.append(this.userBuilder);
        newBuilder.append(")");
        return newBuilder.toString();
    }
}
