/*
 * Runs the gender step of sign-up against a shared UserDraft. start shows the stored gender and
 * logs a screen event, and submitGender writes the choice back and moves on.
 */
package app.signup.gender;

import com.zero.zerodate.R;

import app.tracking.Analytics;
import app.model.Gender;
import app.chat.model.UserDraft;

public final class GenderInputPresenterImpl implements GenderInputPresenter {

    public final GenderInputView view;

    public final UserDraft user;

    public GenderInputPresenterImpl(GenderInputView view, UserDraft user) {
        this.view = view;
        this.user = user;
    }

    @Override public void submitGender(Gender gender) {
        if (gender == null){
            throw new IllegalArgumentException();
        }
        // The draft keeps the value form of the gender, which start turns back into a Gender
        // through Gender.Companion.from. Null is rejected above, before any change.
        user.gender = gender.getValue();
        view.navigateToNext(user);

        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputGenderNextButton);
    }

    @Override public void start() {
        view.setButtonText(R.string.input_next);
        view.showGender(Gender.Companion.from(user.gender));

        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputGender);
    }
}
