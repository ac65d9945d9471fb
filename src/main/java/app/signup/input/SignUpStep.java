/*
 * Exposes the repository and profile that a presenter hands, with itself, to
 * ChatUtils.saveUserStep.
 */
package app.signup.input;

import app.data.firebase.RemoteDataSource;
import app.model.UserProfile;

public interface SignUpStep {
    RemoteDataSource getRepository();

    UserProfile getUser();
}
