/*
 * Holds the postId navigation argument as a string and reads it from a Bundle under the key
 * postId. The constructor itself rejects null, so every instance has a non-null postId. equals,
 * hashCode and toString cover that one field.
 */
package app.post.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class PostDetailFragmentArgs implements NavArgs {
  public final String postId;

  public PostDetailFragmentArgs(final String postId) {
    // A null postId fails here, before the field is set.
    if (postId == null) {
      Intrinsics.checkNotNullParameter(null, "postId");
      throw null;
    }
    this.postId = postId;
  }

  public static final PostDetailFragmentArgs fromBundle(final Bundle bundle) {
    if (bundle == null) {
      Intrinsics.checkNotNullParameter(null, "bundle");
      throw null;
    }
    bundle.setClassLoader(PostDetailFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, each with its own
    // message.
    if (!bundle.containsKey("postId")) {
      throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
    }
    final String string = bundle.getString("postId");
    if (string != null) {
      return new PostDetailFragmentArgs(string);
    }
    throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
  }

  @Override
  public boolean equals(final Object o) {
    Boolean result = null;
    if (this != o) {
      if (o instanceof PostDetailFragmentArgs) {
        final Object postId = ((PostDetailFragmentArgs)o).postId;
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
    // Always taken, since the constructor rules out null; the 0 branch never runs.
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
    sb.append("PostDetailFragmentArgs(postId=");
    sb.append(this.postId);
    sb.append(")");
    return sb.toString();
  }
}
