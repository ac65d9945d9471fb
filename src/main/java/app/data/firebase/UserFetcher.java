package app.data.firebase;

import app.model.ApiMessage;
import app.model.User;

/**
 * Implementations take two users and report the outcome as an l.c.q_2 of ApiMessage.
 */
public interface UserFetcher {

    l.c.q_2<ApiMessage> fetchUser(User user, User otherUser);
}
