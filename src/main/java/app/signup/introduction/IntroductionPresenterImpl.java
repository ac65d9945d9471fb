/*
 * Edits the introduction text of an existing UserProfile. start shows the current text with a done
 * label. submitIntroduction rejects null, sets the text and hands this object to
 * ChatUtils.saveUserStep as a SignUpStep, which reaches the profile and repository through getUser
 * and getRepository.
 */
package app.signup.introduction;

import app.util.ChatUtils;

import com.zero.zerodate.R;

import app.data.firebase.RemoteDataSource;
import app.model.UserProfile;
import app.signup.input.SignUpStep;

public final class IntroductionPresenterImpl implements IntroductionPresenter, SignUpStep {

    public final UserProfile user;

    public final RemoteDataSource repository;

    public final IntroductionView view;

    public IntroductionPresenterImpl(UserProfile user, RemoteDataSource repository,
                                     IntroductionView view) {

        this.user = user;
        this.repository = repository;
        this.view = view;
    }

    @Override public void submitIntroduction(String introduction) {
        // Null is rejected before any change, so a failed call leaves the profile untouched; an
        // empty string is accepted.
        if (introduction == null){
            throw new IllegalArgumentException();
        }
        user.getUserInfo().setIntroduction(introduction);

        ChatUtils.saveUserStep(this, view);
    }

    @Override public RemoteDataSource getRepository() {
        return repository;
    }

    @Override public UserProfile getUser() {
        return user;
    }

    @Override public void start() {

        view.setButtonText(R.string.done);
        view.showIntroduction(user.getUserInfo().getIntroduction());
    }
}
