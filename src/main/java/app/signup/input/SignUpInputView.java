/*
 * Contract for sign-up input screens: a progress indicator, resource-id messages and closing, tied
 * to a lifecycle.
 */
package app.signup.input;

import androidx.lifecycle.LifecycleOwner;

public interface SignUpInputView extends LifecycleOwner {

    void showProgress();

    void hideProgress();

    void showMessage(int messageResId);

    void dismiss();
}
