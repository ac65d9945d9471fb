/*
 * Failure callback for publishing a post. Like the success path, it closes the progress dialog,
 * sets canPublish back to true and refreshes the options menu, but it stays on the screen and
 * shows the generic error toast.
 */
package app.post.ui;

import app.util.ChatUtils;

import android.app.Activity;

import com.zero.zerodate.R;
import com.zero.zerodate.user.post.OtherPostFragment;

import io.reactivex.functions.Consumer;

public final class PostErrorConsumer<T> implements Consumer {
  public final OtherPostFragment fragment;

  public PostErrorConsumer(final OtherPostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(final Object o) {
    final Throwable t = (Throwable) o;
    ChatUtils.hideProgressDialog(this.fragment);
    this.fragment.canPublish = true;
    final Activity activity = this.fragment.getActivity();
    if (activity != null) {
      activity.invalidateOptionsMenu();
    }
    ChatUtils.toast(this.fragment, R.string.error_message);
  }
}
