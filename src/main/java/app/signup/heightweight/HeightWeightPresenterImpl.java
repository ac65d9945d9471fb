package app.signup.heightweight;

import app.util.ChatUtils;

import com.zero.zerodate.R;

import app.data.firebase.RemoteDataSource;
import app.model.UserProfile;
import app.signup.input.SignUpStep;

/**
 * Writes height and weight into an existing UserProfile rather than a sign-up draft.
 */
public final class HeightWeightPresenterImpl implements HeightWeightPresenter, SignUpStep {

    public final UserProfile userStore;

    public final RemoteDataSource navigator;

    public final HeightWeightView view;

    public HeightWeightPresenterImpl(UserProfile userStore, RemoteDataSource navigator,
                                     HeightWeightView view) {

        this.userStore = userStore;
        this.navigator = navigator;
        this.view = view;
    }

    @Override public void submitHeightWeight(int height, int weight) {

        // Values are stored unchecked, so any int, including zero or a negative, is kept.
        userStore.getUserInfo().setHeight(height);
        userStore.getUserInfo().setWeight(weight);

        // Runs only after both setters, so the profile it reaches through getUser already holds
        // the new values.
        ChatUtils.saveUserStep(this, view);
    }

    @Override public RemoteDataSource getRepository() {
        return navigator;
    }

    @Override public UserProfile getUser() {
        return userStore;
    }

    @Override public void start() {

        view.setTitle(R.string.done);
        view.showHeightWeight(userStore.getUserInfo().getHeight(), userStore.getUserInfo().getWeight());
    }

}
