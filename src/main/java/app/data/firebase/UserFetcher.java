package app.data.firebase;

import io.reactivex.Single;
import app.model.ApiMessage;
import app.model.User;

/**
 * Implementations take two users and report the outcome as an Single of ApiMessage.
 */
public interface UserFetcher {

    Single<ApiMessage> block(User other, User me);
}
