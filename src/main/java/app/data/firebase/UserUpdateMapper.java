/*
 * Maps an auth token to the welcomeUser api call, sending the stored user id and the profile's set
 * JSON with the token. Its apply fits a flatMap after a token fetch: ioToMain wraps the returned
 * Single, and a null token throws a NullPointerException that RxJava reports as an error.
 */
package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.UserProfile;
import app.model.UserSession;

public final class UserUpdateMapper<T, R> implements Function {
    public final UserRepository repository;
    public final String userId;
    public final UserProfile user;

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        if (token != null) {
            // Uses getSetJson, not the updated JSON that updateUser sends. The token is the last
            // argument of UserSession.
            return ChatUtils.ioToMain(this.repository.api.welcomeUser(new UserSession(this.userId, this.user.getSetJson(), token)));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public UserUpdateMapper(UserRepository userRepository, String userId, UserProfile userProfile) {
        this.repository = userRepository;
        this.userId = userId;
        this.user = userProfile;
    }
}
