/*
 * Edits height and weight on an existing UserProfile and saves through ChatUtils.saveUserStep.
 * That call receives this object as a SignUpStep, so it reaches the profile and the repository
 * through getUser and getRepository. start fills the view from the profile's current values and
 * labels the button done.
 */
package app.signup.heightweight;

import app.util.ChatUtils;

import com.zero.zerodate.R;

import app.data.firebase.RemoteDataSource;
import app.model.UserProfile;
import app.signup.input.SignUpStep;

public final class HeightWeightPresenterImpl implements HeightWeightPresenter, SignUpStep {

    public final UserProfile user;

    public final RemoteDataSource repository;

    public final HeightWeightView view;

    public HeightWeightPresenterImpl(UserProfile user, RemoteDataSource repository,
                                     HeightWeightView view) {

        this.user = user;
        this.repository = repository;
        this.view = view;
    }

    @Override public void submitHeightWeight(int height, int weight) {

        // Both setters run before the save so that saveUserStep sees the new values; no range is
        // checked on either number.
        user.getUserInfo().setHeight(height);
        user.getUserInfo().setWeight(weight);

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
        view.showHeightWeight(user.getUserInfo().getHeight(), user.getUserInfo().getWeight());
    }

}
