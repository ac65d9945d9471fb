/*
 * Error callback for the presenter's delete requests. For type 0 or 1 it shows the generic error
 * message and hides the progress indicator on the presenter's view. presenter must be a
 * CommentPresenter, or the cast fails.
 */
package app.feed.sort;

import com.zero.zerodate.R;

import io.reactivex.functions.Consumer;

public final class CommentErrorHandler<T> implements Consumer {
  public final int type;
  public final Object presenter;

  public CommentErrorHandler(final int type, final Object presenter) {
    this.type = type;
    this.presenter = presenter;
  }

  @Override
  public final void accept(final Object o) {
    final int type = this.type;
    if (type != 0) {
      if (type != 1) {
        // Any type other than 0 or 1 throws a NullPointerException here.
        throw null;
      }
      final Throwable t = (Throwable) o;
      ((CommentPresenter) this.presenter).view.showErrorMessage(R.string.error_message);
      ((CommentPresenter) this.presenter).view.hideProgress();
      return;
    }
    final Throwable t = (Throwable) o;
    ((CommentPresenter) this.presenter).view.showErrorMessage(R.string.error_message);
    ((CommentPresenter) this.presenter).view.hideProgress();
  }
}
