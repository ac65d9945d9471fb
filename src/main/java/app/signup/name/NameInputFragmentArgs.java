/*
 * Holds the single user navigation argument for the name screen. Unlike the other argument classes
 * here, an absent key is not an error: it falls back to the same default string the no-argument
 * constructor uses.
 */
package app.signup.name;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class NameInputFragmentArgs implements NavArgs {
    public final String user;

    public NameInputFragmentArgs() {
        this.user = "null";
    }

    public NameInputFragmentArgs(String user) {
        this.user = user;
    }

    public static NameInputFragmentArgs fromBundle(Bundle bundle) {
        if (bundle == null) {
            throw new NullPointerException("bundle");
        }
        bundle.setClassLoader(NameInputFragmentArgs.class.getClassLoader());
        String user;
        // A present key with a null value still gives a null field; only an absent key gets the
        // default.
        if (bundle.containsKey("user")) {
            user = bundle.getString("user");
        } else {
            user = "null";
        }
        return new NameInputFragmentArgs(user);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NameInputFragmentArgs that = (NameInputFragmentArgs) object;
        return user != null ? user.equals(that.user) : that.user == null;
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, which matches equals treating two nulls as equal.
        return user != null ? user.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NameInputFragmentArgs("
            + "user=" + user
            + ")";
    }
}
