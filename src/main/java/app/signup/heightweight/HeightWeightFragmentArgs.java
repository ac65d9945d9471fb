/*
 * Carries the userBuilder and user string arguments for the height and weight screen. fromBundle
 * requires both keys to exist but accepts null values. Equality, hashing and printing each cover
 * both fields in the same order.
 */
package app.signup.heightweight;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class HeightWeightFragmentArgs implements NavArgs {
    public final String userBuilder;
    public final String user;

    public HeightWeightFragmentArgs(String userBuilder, String user) {
        this.userBuilder = userBuilder;
        this.user = user;
    }

    /**
     * A missing userBuilder key fails before user is looked at, so the error names only the first
     * absent key. Setting the class loader first lets the Bundle unparcel with this class's
     * loader.
     */
    public static HeightWeightFragmentArgs fromBundle(Bundle bundle) {
        if (bundle == null) {
            throw new NullPointerException("bundle");
        }
        bundle.setClassLoader(HeightWeightFragmentArgs.class.getClassLoader());
        String userBuilder;
        if (bundle.containsKey("userBuilder")) {
            userBuilder = bundle.getString("userBuilder");
        } else {
            throw new IllegalArgumentException("Required argument \"userBuilder\" is missing and does not have an android:defaultValue");
        }
        String user;
        if (bundle.containsKey("user")) {
            user = bundle.getString("user");
        } else {
            throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
        }
        return new HeightWeightFragmentArgs(userBuilder, user);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HeightWeightFragmentArgs that = (HeightWeightFragmentArgs) object;
        if (userBuilder != null ? !userBuilder.equals(that.userBuilder) : that.userBuilder != null) {
            return false;
        }
        return user != null ? user.equals(that.user) : that.user == null;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so two instances with both fields null hash to 31 * 0 + 0 = 0
        // and also compare equal.
        int result = userBuilder != null ? userBuilder.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HeightWeightFragmentArgs("
            + "userBuilder=" + userBuilder
            + ", user=" + user
            + ")";
    }
}
