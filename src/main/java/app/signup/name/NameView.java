/*
 * Screen operations for the name step, extending SignUpInputView with navigation, display and
 * button label.
 */
package app.signup.name;

import app.chat.model.UserDraft;
import app.signup.input.SignUpInputView;

public interface NameView extends SignUpInputView {

    void navigateToNext(UserDraft user);

    void showName(String name);

    void setButtonText(int resId);
}
