/*
 * Birthday editing for an existing profile. start shows the Done label and the profile's current
 * birthday. onBirthdaySelected writes the new value into the profile's UserInfo and calls
 * ChatUtils.saveUserStep with this presenter and the view. As a SignUpStep it supplies the
 * repository and that edited profile to the save.
 */
package app.signup.input.birthday;

import app.util.ChatUtils;

import com.zero.zerodate.R;

import app.data.firebase.RemoteDataSource;
import app.model.UserProfile;

import app.signup.input.SignUpStep;

import kotlin.jvm.internal.Intrinsics;

public final class UserBirthdayPresenter implements BirthdayInputPresenter, SignUpStep {
    public final UserProfile user;
    public final RemoteDataSource repository;
    public final BirthdayInputView view;

    @Override // app.signup.input.SignUpStep
    public UserProfile getUser() {
        return this.user;
    }

    public UserBirthdayPresenter(UserProfile userProfile, RemoteDataSource remoteDataSource, BirthdayInputView birthdayInputView) {
        this.user = userProfile;
        this.repository = remoteDataSource;
        this.view = birthdayInputView;
    }

    @Override // app.signup.input.SignUpStep
    public RemoteDataSource getRepository() {
        return this.repository;
    }

    @Override // app.signup.input.birthday.BirthdayInputPresenter
    public void onBirthdaySelected(long birthday) {
        // The profile is changed in place before any save starts, so the in-memory object carries
        // the new birthday whatever the save's outcome.
        this.user.getUserInfo().setBirthday(birthday);
        BirthdayInputView birthdayInputView = this.view;
        // The view is set in the constructor and not checked there, so a null view only throws at
        // this point.
        if (birthdayInputView != null) {
            ChatUtils.saveUserStep(this, birthdayInputView);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override // app.signup.input.birthday.BirthdayInputPresenter
    public void start() {
        this.view.setButtonText(R.string.done);
        this.view.setBirthdayDate(this.user.getUserInfo().getBirthday());
    }
}
