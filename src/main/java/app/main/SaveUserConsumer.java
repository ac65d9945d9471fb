/*
 * Error consumer that saves the captured user profile whatever throwable it gets. It fetches an
 * auth token from firebaseRepo and flat-maps it into UserUpdateMapper with the repository, the
 * user's id and the user. It subscribes through ChatUtils.bindLifecycle with MainActivity and
 * passes both outcomes to the no-op profile consumers.
 */
package app.main;

import com.zero.zerodate.main.MainActivity;

import app.data.firebase.UserRepository;
import app.data.firebase.UserUpdateMapper;
import app.model.UserProfile;
import app.util.ChatUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SaveUserConsumer<T> implements Consumer<Throwable> {

    public final MainActivity activity;
    public final UserProfile user;

    public SaveUserConsumer(MainActivity activity, UserProfile user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void accept(Throwable e) {
        UserRepository repository = activity.userRepository;
        String id = user.getId();

        // A null id throws here, before any token is requested.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(user, "user");
        Single single = repository.firebaseRepo.getAuthToken().flatMap(new UserUpdateMapper<>(repository, id, user));

        ChatUtils.bindLifecycle(single, activity).subscribe(ProfileUpdatedConsumer.INSTANCE, ProfileUpdateErrorConsumer.INSTANCE);
    }
}
