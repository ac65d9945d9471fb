/*
 * Success callback for publishing a post. It closes the progress dialog, sets canPublish back to
 * true, refreshes the host activity's options menu and then leaves the screen as if back were
 * pressed.
 */
package app.post.ui;

import app.util.ChatUtils;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.zero.zerodate.user.post.OtherPostFragment;

import app.model.FeedPost;
import io.reactivex.functions.Consumer;

public final class PostAddedConsumer<T> implements Consumer {
  public final OtherPostFragment fragment;

  public PostAddedConsumer(final OtherPostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(final Object o) {
    final FeedPost post = (FeedPost) o;
    ChatUtils.hideProgressDialog(this.fragment);
    this.fragment.canPublish = true;
    final Activity activity = this.fragment.getActivity();
    if (activity != null) {
      activity.invalidateOptionsMenu();
    }
    // Back navigation runs last, after the fragment's state has been reset.
    final ComponentActivity hostActivity = this.fragment.getActivity();
    if (hostActivity != null) {
      hostActivity.onBackPressed();
    }
  }
}
