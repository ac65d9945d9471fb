package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.ProfileVerification;
import app.model.UserSecretRequest;

/**
 * Maps a token to an updateSecrets call carrying the verification JSON.
 */
public final class PostSendMapper<T, R> implements Function {
    public final ProfileRepository repository;
    public final String userId;
    public final ProfileVerification post;

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        if (str != null) {
            // UserSecretRequest takes the token first, then the user id, then the JSON.
            return ChatUtils.ioToMain(this.repository.api.updateSecrets(new UserSecretRequest(str, this.userId, this.post.getJson())));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public PostSendMapper(ProfileRepository profileRepository, String str, ProfileVerification profileVerification) {
        this.repository = profileRepository;
        this.userId = str;
        this.post = profileVerification;
    }
}
