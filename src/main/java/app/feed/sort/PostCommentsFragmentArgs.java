/*
 * Carries a comment screen's two navigation arguments, post and title, as strings, and reads and
 * writes them in a Bundle under those same key names. fromBundle demands both keys with non-null
 * values, while the constructor accepts any values. equals, hashCode and toString cover both
 * fields.
 */
package app.feed.sort;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class PostCommentsFragmentArgs implements NavArgs {
  public final String post;
  public final String title;

  public PostCommentsFragmentArgs(final String post, final String title) {
    this.post = post;
    this.title = title;
  }

  public static final PostCommentsFragmentArgs fromBundle(final Bundle bundle) {
    if (bundle == null) {
      Intrinsics.checkNotNullParameter(null, "bundle");
      throw null;
    }
    bundle.setClassLoader(PostCommentsFragmentArgs.class.getClassLoader());
    // A missing key and a key holding null fail with different IllegalArgumentException messages.
    // post is checked fully before title is looked at.
    if (!bundle.containsKey("post")) {
      throw new IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue");
    }
    final String post = bundle.getString("post");
    if (post == null) {
      throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
    }
    if (!bundle.containsKey("title")) {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    final String title = bundle.getString("title");
    if (title != null) {
      return new PostCommentsFragmentArgs(post, title);
    }
    throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
  }

  @Override
  public boolean equals(final Object o) {
      Boolean result;
      // The same instance is equal at once. Otherwise both post and title must be equal, and two
      // nulls count as equal.
      if (this != o) {
          if (o instanceof PostCommentsFragmentArgs) {
              final Object post = ((PostCommentsFragmentArgs)o).post;
              final String post2 = this.post;
              if (Intrinsics.areEqual(post2, post)) {
                  final Object title = ((PostCommentsFragmentArgs)o).title;
                  final String title2 = this.title;
                  result = Intrinsics.areEqual(title2, title);
              }
              else {
                  result = false;
              }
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
    final String post = this.post;
    int titleHash = 0;
      int postHash;
    if (post != null) {
      postHash = post.hashCode();
    }
      else {
      postHash = 0;
    }
    final String title = this.title;
    if (title != null) {
      titleHash = title.hashCode();
    }
    // Null fields hash as 0. For example, post "a" (97) and title "b" (98) give 97 * 31 + 98 =
    // 3105.
    return postHash * 31 + titleHash;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("PostCommentsFragmentArgs(post=");
    sb.append(this.post);
    sb.append(", title=");
    sb.append(this.title);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Writes both keys even when a field is null; fromBundle on the result then fails for that
   * field.
   */
  public final Bundle toBundle() {
    final Bundle bundle = new Bundle();
    bundle.putString("post", this.post);
    bundle.putString("title", this.title);
    return bundle;
  }
}
