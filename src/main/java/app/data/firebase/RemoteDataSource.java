package app.data.firebase;

import app.model.ApiMessage;
import app.model.UserProfile;
import l.c.q_2;

/**
 * Fetches an ApiMessage for a user and supplies a query profile.
 */
public interface RemoteDataSource {
    q_2<ApiMessage> fetchItem(UserProfile user);

    UserProfile getQuery();
}
