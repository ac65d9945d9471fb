/*
 * Education editing for an existing profile, following the same pattern as UserBirthdayPresenter.
 * start shows the Done label and any education already on the profile. saveEducation replaces the
 * profile's EducationEntry and hands the presenter and view to ChatUtils.saveUserStep, which gets
 * the repository and profile through SignUpStep. Only the profile is checked for null at
 * construction.
 */
package app.signup.input.education;

import app.util.ChatUtils;

import com.zero.zerodate.R;

import app.data.firebase.RemoteDataSource;
import app.model.EducationEntry;
import app.model.UserProfile;

import app.signup.input.SignUpStep;

import kotlin.jvm.internal.Intrinsics;

public final class EducationInputPresenterImpl implements EducationInputPresenter, SignUpStep {
    public final UserProfile user;
    public final RemoteDataSource repository;
    public final EducationInputView view;

    @Override // app.signup.input.SignUpStep
    public UserProfile getUser() {
        return this.user;
    }

    public EducationInputPresenterImpl(UserProfile userProfile, RemoteDataSource remoteDataSource, EducationInputView educationInputView) {
        if (userProfile != null) {
            this.user = userProfile;
            this.repository = remoteDataSource;
            this.view = educationInputView;
            return;
        }
        // A null profile throws through the Kotlin parameter check, so the object is never built
        // without one.
        Intrinsics.checkNotNullParameter(null, "user");
        throw null;
    }

    @Override // app.signup.input.SignUpStep
    public RemoteDataSource getRepository() {
        return this.repository;
    }

    @Override // app.signup.input.education.EducationInputPresenter
    public void saveEducation(String id, String title) {
        // title is required, while id goes into EducationEntry unchecked and may be null.
        if (title != null) {
            // This replaces the whole entry rather than merging it with the old one, and the
            // change is in place before the save.
            this.user.setEducation(new EducationEntry(id, title));
            EducationInputView educationInputView = this.view;
            if (educationInputView != null) {
                ChatUtils.saveUserStep(this, educationInputView);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "title");
        throw null;
    }

    @Override // app.signup.input.education.EducationInputPresenter
    public void start() {
        this.view.setButtonText(R.string.done);
        EducationEntry education = this.user.getEducation();
        // With no education saved, showEducation is not called and the view keeps what it already
        // shows.
        if (education != null) {
            this.view.showEducation(education);
        }
    }
}
