/*
 * Holds two navigation arguments, otherId and userName, and rebuilds them from a Bundle.
 * fromBundle requires both keys to hold non-null string values and throws IllegalArgumentException
 * otherwise. equals, hashCode and toString all use both fields, so two instances holding the same
 * pair compare equal and hash alike.
 */
package app.args;

import android.os.Bundle;

import app.util.StringHelper;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public  final class LoadingResumeFragmentArgs implements NavArgs {
    public final String otherId;
    public final String userName;

    /**
     * Checks run in this order: otherId is present (through StringHelper.containsKeyWithLoader),
     * otherId is non-null, userName is present, userName is non-null. The first failure throws,
     * and its message names the argument. A null bundle ends in a NullPointerException.
     */
    public static final LoadingResumeFragmentArgs fromBundle(Bundle bundle) {
        if (bundle != null) {
            if (!StringHelper.containsKeyWithLoader(LoadingResumeFragmentArgs.class,bundle, "otherId")) {
                throw new IllegalArgumentException("Required argument \"otherId\" is missing and does not have an android:defaultValue");
            } else {
                // A key that is present with a null value passes the presence check but is
                // rejected here.
                String otherId = bundle.getString("otherId");
                if (otherId == null) {
                    throw new IllegalArgumentException("Argument \"otherId\" is marked as non-null but was passed a null value.");
                } else if (!bundle.containsKey("userName")) {
                    throw new IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue");
                } else {
                    String userName = bundle.getString("userName");
                    if (userName == null) {
                        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
                    } else {
                        return new LoadingResumeFragmentArgs(otherId, userName);
                    }
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "bundle");
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoadingResumeFragmentArgs) {
                LoadingResumeFragmentArgs that = (LoadingResumeFragmentArgs) obj;
                if (Intrinsics.areEqual(this.otherId, that.otherId) && Intrinsics.areEqual(this.userName,
                        that.userName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.otherId;
        // Combines the fields with a multiplier of 31, and a null field counts as 0; for example,
        // with userName null the hash is otherId.hashCode() * 31.
        int hashCode = (value != null ? value.hashCode() : 0) * 31;
        value = this.userName;

        return hashCode + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Starts the text "LoadingResumeFragmentArgs(otherId=..., userName=" and passes userName
        // and the closing ")" to StringHelper.finishWithStrings.
        StringBuilder builder = StringHelper.builderWith("LoadingResumeFragmentArgs(otherId=")
                .append(otherId).append(", userName=");
        String userName = this.userName;
        return StringHelper.finishWithStrings(builder, userName, ")");
    }

    /**
     * Makes no null checks; non-null values are enforced only by fromBundle.
     */
    public LoadingResumeFragmentArgs(final String otherId, final String userName) {
        this.otherId = otherId;
        this.userName = userName;
    }

}
