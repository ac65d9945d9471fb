/*
 * Navigation arguments for the birthday screen, made of two strings: userBuilder and user.
 * fromBundle requires both keys to be present, but unlike the best-photo arguments it accepts null
 * for either value. equals compares both fields, and hashCode combines them in the data-class
 * style.
 */
package app.signup.input.birthday;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayInputFragmentArgs implements NavArgs {
    public final String user;
    public final String userBuilder;

    public BirthdayInputFragmentArgs(String userBuilder, String user) {
        this.userBuilder = userBuilder;
        this.user = user;
    }

    public static final BirthdayInputFragmentArgs fromBundle(Bundle bundle) {
        if (bundle == null) {
            Intrinsics.checkNotNullParameter(null, "bundle");
            throw null;
        } else if (StringHelper.containsKeyWithLoader(BirthdayInputFragmentArgs.class, bundle, "userBuilder")) {
            // userBuilder is not checked for null here.
            String userBuilder = bundle.getString("userBuilder");
            // Only the presence of user is required; its value may be null.
            if (bundle.containsKey("user")) {
                // The constructor takes userBuilder first and user second.
                return new BirthdayInputFragmentArgs(userBuilder, bundle.getString("user"));
            }
            throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
        } else {
            throw new IllegalArgumentException("Required argument \"userBuilder\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BirthdayInputFragmentArgs) {
                BirthdayInputFragmentArgs birthdayInputFragmentArgs = (BirthdayInputFragmentArgs) obj;
                if (Intrinsics.areEqual(this.userBuilder, birthdayInputFragmentArgs.userBuilder) && Intrinsics.areEqual(this.user, birthdayInputFragmentArgs.user)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String userBuilderValue = this.userBuilder;
        int userHash = 0;
        // The result is 31 * hash(userBuilder) + hash(user), with 0 for null. For example, both
        // null gives 0, and userBuilder null with user "a" gives 0 * 31 + 97 = 97.
        int hashCode = (userBuilderValue != null ? userBuilderValue.hashCode() : 0) * 31;
        String userValue = this.user;
        if (userValue != null) {
            userHash = userValue.hashCode();
        }
        return hashCode + userHash;
    }

    public String toString() {
        StringBuilder newBuilder = StringHelper.builderWith("BirthdayInputFragmentArgs(userBuilder=");
        newBuilder.append(this.userBuilder);
        newBuilder.append(", user=");
        newBuilder.append(this.user);
        newBuilder.append(")");
        return newBuilder.toString();
    }
}
