/*
 * Screen operations the gender presenter calls: display, navigation and button label.
 */
package app.signup.gender;

import app.model.Gender;
import app.chat.model.UserDraft;

public interface GenderInputView {

    void showGender(Gender gender);

    void navigateToNext(UserDraft user);

    void setButtonText(int resId);
}
