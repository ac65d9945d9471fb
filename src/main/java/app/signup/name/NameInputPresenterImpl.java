/*
 * Runs the name step during sign-up. start shows the draft's stored name and logs a screen event,
 * and submitName stores the entry and forwards the draft.
 */
package app.signup.name;

import com.zero.zerodate.R;

import app.tracking.Analytics;
import app.chat.model.UserDraft;

public final class NameInputPresenterImpl implements NamePresenter {

    public final NameView view;

    public final UserDraft user;

    public NameInputPresenterImpl(UserDraft user, NameView view) {
        this.user = user;
        this.view = view;
    }

    @Override public void submitName(String name) {
        // The name is kept in the draft's about field, which start reads back; a null name is
        // stored as given.
        user.about = name;
        view.navigateToNext(user);

        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputNameNextButton);
    }

    @Override public void start() {
        view.setButtonText(R.string.input_next);
        view.showName(user.about);

        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputName);
    }
}
