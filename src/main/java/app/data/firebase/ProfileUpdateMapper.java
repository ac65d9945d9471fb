/*
 * Turns a pair of a Boolean flag and an uploaded Image into a profile verification request. It
 * takes the UserInfo and id from the user, builds a ProfileVerification from the image path and
 * the flag, then chains a token fetch into PostSendMapper. It returns that Single so an outer
 * flatMap can continue with it.
 */
package app.data.firebase;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import app.model.Image;
import app.model.ProfileVerification;
import app.model.UserInfo;
import app.model.UserProfile;

public final class ProfileUpdateMapper<T, R> implements Function {
    public final ProfileRepository repository;
    public final UserProfile user;

    @Override
    public Object apply(Object value) {
        kotlin.Pair pair = (kotlin.Pair) value;
        if (pair != null) {
            UserInfo userInfo = this.user.getUserInfo();
            // The second value must be an Image and the first a Boolean, or the casts throw
            // ClassCastException. A null Boolean fails when it is unboxed.
            String path = ((Image) pair.getSecond()).getPath();
            Object first = pair.getFirst();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "it.first");
            // The Boolean is unboxed into a primitive here, so ProfileVerification always receives
            // true or false.
            boolean faceDetected = (Boolean) first;
            ProfileVerification profileVerification = new ProfileVerification(userInfo, path, faceDetected);
            ProfileRepository profileRepository = this.repository;
            // The id is checked only after the verification is built; a null id throws a
            // NullPointerException, and no token is requested.
            String id = this.user.getId();
            if (id != null) {
                // The token fetch starts only when the outer chain subscribes to this returned
                // Single, not while apply runs.
                Single request = profileRepository.firebaseRepo.getAuthToken().flatMap(new PostSendMapper<>(profileRepository, id, profileVerification));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "firebaseRepo.getToken().…(body).ioToMain\n        }");
                return request;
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
