/*
 * Runs the height and weight step during sign-up on a shared UserDraft. start labels the button,
 * prefills both numbers and logs a screen event. submitHeightWeight stores both numbers and
 * forwards the draft.
 */
package app.signup.heightweight;

import com.zero.zerodate.R;

import app.tracking.Analytics;
import app.chat.model.UserDraft;

public final class HeightWeightInputPresenterImpl implements HeightWeightPresenter {
    public final HeightWeightView view;

    public final UserDraft user;

    public HeightWeightInputPresenterImpl(HeightWeightView view, UserDraft user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public void submitHeightWeight(int height, int weight) {
        // Height goes into minAge and weight into maxAge, the same fields start reads back as the
        // preset.
        user.minAge = height;
        user.maxAge = weight;

        view.navigateToNext(user);

        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputHeightWeightNextButton);
    }

    @Override
    public void start() {
        view.setButtonText(R.string.input_next);

        // Preset values shown until the user has entered their own
        int height =  user.minAge != null ? user.minAge : 180;
        // Example: a draft with both fields null shows 180 and 60, and a draft with minAge 170 and
        // no maxAge shows 170 and 60.
        int weight =  user.maxAge != null ? user.maxAge : 60;

        view.showHeightWeight(height, weight);

        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputHeightWeight);
    }
}
