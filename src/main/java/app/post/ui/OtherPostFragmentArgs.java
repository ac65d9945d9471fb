/*
 * Holds the single user navigation argument as a string and moves it to and from a Bundle under
 * the key user. fromBundle requires the key with a non-null value, but the constructor takes any
 * value. equals, hashCode and toString follow that one field.
 */
package app.post.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class OtherPostFragmentArgs implements NavArgs {
  public final String user;

  public OtherPostFragmentArgs(final String user) {
    this.user = user;
  }

  public static final OtherPostFragmentArgs fromBundle(final Bundle bundle) {
    if (bundle == null) {
      Intrinsics.checkNotNullParameter(null, "bundle");
      throw null;
    }
    bundle.setClassLoader(OtherPostFragmentArgs.class.getClassLoader());
    // An absent key and a null value both throw IllegalArgumentException, each with its own
    // message.
    if (!bundle.containsKey("user")) {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    final String string = bundle.getString("user");
    if (string != null) {
      return new OtherPostFragmentArgs(string);
    }
    throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
  }

  @Override
  public boolean equals(final Object o) {
    Boolean result = null;
    // The same instance is equal at once; another instance must hold an equal user, and two nulls
    // are equal.
    if (this != o) {
      if (o instanceof OtherPostFragmentArgs) {
        final Object user = ((OtherPostFragmentArgs)o).user;
        final String thisUser = this.user;
        result = Intrinsics.areEqual(thisUser, user);
      }
      else {
        result = false;
      }
    }
    else {
      result = true;
    }


    return result;
  }

  @Override
  public int hashCode() {
    final String user = this.user;
    int hashCode;
    // A null user hashes to 0, which matches equals treating two nulls as equal.
    if (user != null) {
      hashCode = user.hashCode();
    }
    else {
      hashCode = 0;
    }
    return hashCode;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("OtherPostFragmentArgs(user=");
    sb.append(this.user);
    sb.append(")");
    return sb.toString();
  }

  public final Bundle toBundle() {
    final Bundle bundle = new Bundle();
    bundle.putString("user", this.user);
    return bundle;
  }
}

