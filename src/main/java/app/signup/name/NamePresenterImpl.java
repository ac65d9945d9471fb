package app.signup.name;

import app.util.ChatUtils;

import com.zero.zerodate.R;

import app.data.firebase.RemoteDataSource;
import app.model.UserProfile;
import app.signup.input.SignUpStep;

/**
 * Writes the name into an existing UserProfile rather than a sign-up draft.
 */
public final class NamePresenterImpl implements NamePresenter, SignUpStep {

    public final UserProfile userStore;

    public final RemoteDataSource navigator;

    public final NameView view;

    public NamePresenterImpl(UserProfile userStore, RemoteDataSource navigator, NameView view) {
        // Only userStore is checked here, so navigator and view may be null.
        if (userStore == null){
            throw new IllegalArgumentException();
        }
        this.userStore = userStore;
        this.navigator = navigator;
        this.view = view;
    }

    @Override public void submitName(String name) {

        // The name is stored as given, with no null or empty check.
        userStore.getUserInfo().setName(name);

        // Runs after the setter, so the profile it reaches through getUser already holds the new
        // name.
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
        view.showName(userStore.getUserInfo().getName());
    }
}
