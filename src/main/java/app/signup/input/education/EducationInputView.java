/*
 * Education screen view: shows a label and an existing entry, then opens the next screen.
 */
package app.signup.input.education;

import app.model.EducationEntry;

import app.signup.input.SignUpInputView;

public interface EducationInputView extends SignUpInputView {
    void openNextScreen();

    void setButtonText(int textResId);

    void showEducation(EducationEntry educationEntry);
}
