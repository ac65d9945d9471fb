/*
 * Edits the name on an existing UserProfile, which the constructor requires to be non-null. start
 * shows the current name with a done label. submitName sets the name and passes this object to
 * ChatUtils.saveUserStep, which reads the profile and repository back through getUser and
 * getRepository.
 */
package app.signup.name;

import app.util.ChatUtils;

import com.zero.zerodate.R;

import app.data.firebase.RemoteDataSource;
import app.model.UserProfile;
import app.signup.input.SignUpStep;

public final class NamePresenterImpl implements NamePresenter, SignUpStep {

    public final UserProfile user;

    public final RemoteDataSource repository;

    public final NameView view;

    public NamePresenterImpl(UserProfile user, RemoteDataSource repository, NameView view) {
        // Only user is checked here, so repository and view may be null.
        if (user == null){
            throw new IllegalArgumentException();
        }
        this.user = user;
        this.repository = repository;
        this.view = view;
    }

    @Override public void submitName(String name) {

        // The name is set before the save call so the saved step carries it; a null name is passed
        // through unchanged.
        user.getUserInfo().setName(name);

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
        view.showName(user.getUserInfo().getName());
    }
}
