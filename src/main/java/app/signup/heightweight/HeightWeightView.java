/*
 * Screen operations for the height and weight step, adding the display of both numbers to
 * SignUpInputView.
 */
package app.signup.heightweight;

import app.chat.model.UserDraft;
import app.signup.input.SignUpInputView;

public interface HeightWeightView extends SignUpInputView {

    void showHeightWeight(int height, int weight);

    void navigateToNext(UserDraft userDraft);

    void setButtonText(int resId);
}
