/*
 * Rx error callback for a sign-up update. It ignores the error value, hides the view's progress
 * indicator and shows the generic error message, and it leaves the view open.
 */
package app.signup.input;

import com.zero.zerodate.R;

import io.reactivex.functions.Consumer;

public final class UpdateErrorConsumer<T> implements Consumer {
    public final SignUpInputView view;

    public UpdateErrorConsumer(SignUpInputView view) {
        this.view = view;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object error) {
        this.view.hideProgress();
        this.view.showMessage(R.string.error_message);
    }
}
