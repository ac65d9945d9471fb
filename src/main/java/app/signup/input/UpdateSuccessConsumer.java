/*
 * Rx success callback for a sign-up update. It ignores the result value, shows the success
 * message, hides progress and then dismisses the view, in that order.
 */
package app.signup.input;

import com.zero.zerodate.R;

import io.reactivex.functions.Consumer;

public final class UpdateSuccessConsumer<T> implements Consumer {
    public final SignUpInputView view;

    public UpdateSuccessConsumer(SignUpInputView view) {
        this.view = view;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object result) {
        this.view.showMessage(R.string.update_success);
        this.view.hideProgress();
        this.view.dismiss();
    }
}
