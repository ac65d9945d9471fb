/*
 * Sign-up birthday step that edits an in-memory UserDraft and does no saving. start sets the Next
 * label, preselects the saved birthday or a default, and logs a screen event. onBirthdaySelected
 * stores the chosen value in the draft and passes the draft to the view.
 */
package app.signup.input.birthday;

import app.util.ChatUtils;

import com.zero.zerodate.R;

import app.tracking.Analytics;
import app.chat.model.UserDraft;

public final class SignUpBirthdayPresenter implements BirthdayInputPresenter {
    public final BirthdayInputView view;
    public final UserDraft userBuilder;

    public SignUpBirthdayPresenter(UserDraft userDraft, BirthdayInputView birthdayInputView) {
        this.userBuilder = userDraft;
        this.view = birthdayInputView;
    }

    @Override // app.signup.input.birthday.BirthdayInputPresenter
    public void onBirthdaySelected(long birthday) {
        this.userBuilder.birthday = Long.valueOf(birthday);
        // The view gets the draft with its birthday set, and the button event is logged only after
        // proceed returns.
        this.view.proceed(this.userBuilder);
        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputBirthdayNextButton);
    }

    @Override // app.signup.input.birthday.BirthdayInputPresenter
    public void start() {
        this.view.setButtonText(R.string.input_next);
        Long savedBirthday = this.userBuilder.birthday;
        // Without a saved birthday the picker starts at 1990
        this.view.setBirthdayDate(savedBirthday != null ? savedBirthday.longValue() : ChatUtils.toTimestamp(ChatUtils.dateOf(1990, 1)));
        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputBirthday);
    }
}
