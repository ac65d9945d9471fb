/*
 * Maps an auth token to the api call that updates a user's secrets with a ProfileVerification.
 * ProfileUpdateMapper creates it with the repository, user id and verification and passes it to
 * flatMap after the token fetch. A null token throws a NullPointerException, which RxJava reports
 * as an error on the chain.
 */
package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.ProfileVerification;
import app.model.UserSecretRequest;

public final class PostSendMapper<T, R> implements Function {
    public final ProfileRepository repository;
    public final String userId;
    public final ProfileVerification verification;

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        if (token != null) {
            return ChatUtils.ioToMain(this.repository.api.updateSecrets(new UserSecretRequest(token, this.userId, this.verification.getJson())));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public PostSendMapper(ProfileRepository profileRepository, String userId, ProfileVerification profileVerification) {
        this.repository = profileRepository;
        this.userId = userId;
        this.verification = profileVerification;
    }
}
