/*
 * Birthday screen view: shows a date and button label, and hands a filled draft onward.
 */
package app.signup.input.birthday;

import app.chat.model.UserDraft;

import app.signup.input.SignUpInputView;

public interface BirthdayInputView extends SignUpInputView {
    void proceed(UserDraft userDraft);

    void setBirthdayDate(long birthday);

    void setButtonText(int textResId);
}
