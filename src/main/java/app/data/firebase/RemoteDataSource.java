package app.data.firebase;

import io.reactivex.Single;
import app.model.ApiMessage;
import app.model.UserProfile;

/**
 * Sends a user's profile update and supplies the cached current user.
 */
public interface RemoteDataSource {
    Single<ApiMessage> updateUser(UserProfile user);

    UserProfile getCurrentUser();
}
