package app.data.firebase;

import app.model.Image;
import app.model.ProfileVerification;
import app.model.UserInfo;
import app.model.UserProfile;

/**
 * Turns a pair into a ProfileVerification and sends it with a fresh token.
 */
public final class ProfileUpdateMapper<T, R> implements l.c.a0.e {
    public final ProfileRepository repository;
    public final UserProfile user;

    @Override
    public Object d(Object obj) {
        o.d_2 pair = (o.d_2) obj;
        if (pair != null) {
            UserInfo userInfo = this.user.getUserInfo();
            // Field f must be an Image and field e a Boolean, or the casts throw
            // ClassCastException. A null Boolean fails when it is unboxed.
            String path = ((Image) pair.f).getPath();
            Object first = pair.e;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "it.first");
            boolean booleanValue = (Boolean) first;
            ProfileVerification profileVerification = new ProfileVerification(userInfo, path, booleanValue);
            ProfileRepository profileRepository = this.repository;
            String id = this.user.getId();
            // The verification is built before the id check, but a null user id throws before any
            // token is requested.
            if (id != null) {
                l.c.q_2 g = profileRepository.firebaseRepo.getAuthToken().g(new PostSendMapper<>(profileRepository, id, profileVerification));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
                return g;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public ProfileUpdateMapper(ProfileRepository profileRepository, UserProfile userProfile) {
        this.repository = profileRepository;
        this.user = userProfile;
    }
}
