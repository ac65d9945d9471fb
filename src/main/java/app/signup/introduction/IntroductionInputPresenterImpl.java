/*
 * Runs the introduction step during sign-up. start shows the text held in the draft and logs a
 * screen event, and submitIntroduction stores new text and forwards the draft.
 */
package app.signup.introduction;

import com.zero.zerodate.R;

import app.tracking.Analytics;
import app.chat.model.UserDraft;

public final class IntroductionInputPresenterImpl implements IntroductionPresenter {

    public final IntroductionView view;

    public final UserDraft user;

    public IntroductionInputPresenterImpl(IntroductionView view, UserDraft user) {
        this.view = view;
        this.user = user;
    }

    @Override public void submitIntroduction(String introduction) {
        if (introduction == null){
            throw new IllegalArgumentException();
        }
        // The text is kept in the draft's country field, which start reads back, so the two
        // methods must use the same field.
        user.country = introduction;
        view.navigateToNext(user);

        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputIntroductionNextButton);
    }

    @Override public void start() {
        view.setButtonText(R.string.input_next);
        view.showIntroduction(user.country);

        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputIntroduction);
    }
}
