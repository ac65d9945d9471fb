package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.UserCredentials;
import app.model.UserProfile;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds credentials from userId, the profile's setJson value and the token, then sends them
 * through the repository's API.
 */
public final class SetJsonMapper<T, R> implements Function {
    public final UserRepository repository;
    public final String userId;
    public final UserProfile user;

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        // A null token throws before the credentials are built.
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        UserCredentials credentials = new UserCredentials(userId, user.getSetJson(), token);
        return ChatUtils.ioToMain(this.repository.api.getUsers(credentials));
    }

    public SetJsonMapper(UserRepository repository, String userId, UserProfile user) {
        this.repository = repository;
        this.userId = userId;
        this.user = user;
    }
}
