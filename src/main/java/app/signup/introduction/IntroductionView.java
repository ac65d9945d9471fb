/*
 * Screen operations for the introduction step on top of SignUpInputView: display, navigation and
 * button label.
 */
package app.signup.introduction;

import app.chat.model.UserDraft;
import app.signup.input.SignUpInputView;

public interface IntroductionView extends SignUpInputView {

    void showIntroduction(String introduction);

    void navigateToNext(UserDraft user);

    void setButtonText(int resId);
}
