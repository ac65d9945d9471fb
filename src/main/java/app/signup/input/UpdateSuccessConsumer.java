package app.signup.input;

import com.zero.zerodate.R;

import io.reactivex.functions.Consumer;

public final class UpdateSuccessConsumer<T> implements Consumer {
    public final SignUpInputView view;

    public UpdateSuccessConsumer(SignUpInputView view) {
        this.view = view;
    }

    @Override // l.c.a0.Consumer
    public final void accept(Object obj) {
        this.view.showMessage(R.string.update_success);
        this.view.hideProgress();
        this.view.dismiss();
    }
}
