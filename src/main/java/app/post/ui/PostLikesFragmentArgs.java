/*
 * Holds one postId navigation argument as a string and reads it from a Bundle under the key
 * postId. fromBundle insists on a present, non-null value, but the constructor does not, so equals
 * and hashCode both handle a null field.
 */
package app.post.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class PostLikesFragmentArgs implements NavArgs {
  public final String postId;

  public PostLikesFragmentArgs(final String postId) {
    this.postId = postId;
  }

  public static final PostLikesFragmentArgs fromBundle(final Bundle bundle) {
    if (bundle == null) {
      Intrinsics.checkNotNullParameter(null, "bundle");
      throw null;
    }
    bundle.setClassLoader(PostLikesFragmentArgs.class.getClassLoader());
    // A missing key and a null value throw IllegalArgumentException with separate messages.
    if (!bundle.containsKey("postId")) {
      throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
    }
    final String string = bundle.getString("postId");
    if (string != null) {
      return new PostLikesFragmentArgs(string);
    }
    throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
  }

  @Override
  public boolean equals(final Object o) {
    Boolean result = null;
    // The same instance is equal at once; other instances compare postId, with two nulls counted
    // as equal.
    if (this != o) {
      if (o instanceof PostLikesFragmentArgs) {
        final Object postId = ((PostLikesFragmentArgs)o).postId;
        final String thisPostId = this.postId;
        result = Intrinsics.areEqual(thisPostId, postId);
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
    final String postId = this.postId;
    int hashCode;
    // A null postId hashes as 0; otherwise the string's own hash is used, so "a" gives 97.
    if (postId != null) {
      hashCode = postId.hashCode();
    }
    else {
      hashCode = 0;
    }
    return hashCode;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("PostLikesFragmentArgs(postId=");
    sb.append(this.postId);
    sb.append(")");
    return sb.toString();
  }
}
