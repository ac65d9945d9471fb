package app.data.firebase;

import io.reactivex.Single;
import app.model.ApiMessage;
import app.model.UserProfile;

/**
 * Fetches an ApiMessage for a user and supplies a query profile.
 */
public interface RemoteDataSource {
    Single<ApiMessage> fetchItem(UserProfile user);

    UserProfile getQuery();
}
