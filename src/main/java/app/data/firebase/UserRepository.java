/*
 * Reads and writes user profiles and handles sign-out. updateUser refreshes the profile's age
 * fields from its birthday and sends the updated JSON through the REST api with an auth token.
 * getUser reads one users document through CloudRepository, and getCurrentUser returns the user
 * cached there. signOut removes the instance id and signs out of FirebaseAuth on a worker thread,
 * then clears the cached user on the main thread.
 */
package app.data.firebase;

import io.reactivex.functions.Function;
import app.util.ChatUtils;
import kotlin.jvm.functions.Function1;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.DocumentReference;
import kotlin.Unit;
import io.reactivex.Single;
import android.os.Handler;
import android.os.Looper;

import app.model.ApiMessage;
import app.model.AgeRangeKt;
import app.model.UserInfo;
import app.model.UserProfile;
import app.model.UserUpdateRequest;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.Date;

public final class UserRepository implements RemoteDataSource {
    /**
     * CloudRepository.INSTANCE is shared, so the cached user that getCurrentUser reads and signOut
     * clears is the same state other holders of that instance see.
     */
    public final CloudRepository firebaseRepo = CloudRepository.INSTANCE;
    public final ApiService api;

    public UserRepository() {
        // A null ApiService.apiHolder makes "throw null" raise a NullPointerException, so
        // construction fails before api is set.
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.api = ApiService.ApiHolder.apiService;
    }

    @Override
    public Single<ApiMessage> updateUser(UserProfile userProfile) {
        if (userProfile != null) {
            // The profile is changed inside the token step, so its age fields are updated only
            // once the Single is subscribed and the token arrives.
            Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
                @Override
                public Object apply(Object value) {
                    String token = (String) value;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // Refresh the derived age fields from the birthday before sending the update
                    UserInfo userInfo = userProfile.getUserInfo();
                    // birthday is a millisecond timestamp turned into a Date; the age from
                    // ChatUtils.age is passed to AgeRangeKt.getToAgeIndex.
                    long birthday = userProfile.getUserInfo().getBirthday();
                    userInfo.setAgeIndex(AgeRangeKt.getToAgeIndex(ChatUtils.age(new Date(birthday))));
                    UserInfo info = userProfile.getUserInfo();
                    long birthdayMillis = userProfile.getUserInfo().getBirthday();
                    // Age is set after ageIndex, but both come from the same birthday, so their
                    // order does not change either value.
                    info.setAge(ChatUtils.age(new Date(birthdayMillis)));
                    // getUpdatedJson is read after both setters, so the request carries the
                    // refreshed age fields if that JSON includes them.
                    UserUpdateRequest request = new UserUpdateRequest(userProfile.getId(), userProfile.getUpdatedJson(), token);
                    return ChatUtils.ioToMain(UserRepository.this.api.updateUser(request));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return result;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "user");
        throw null;
    }

    public Single<UserProfile> getUser(String id) {
        if (id != null) {
            DocumentReference document = FirebaseRefs.users.document(id);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(document, "FirebaseRefs.users.document(id)");
            // Source.DEFAULT lets Firestore try the server and fall back to its cache when
            // offline.
            return this.firebaseRepo.getDocument(Source.DEFAULT, document, UserProfile.class);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "id");
        throw null;
    }

    public void signOut(Function1<? super Exception, Unit> callback) {
        new Thread(() -> {
            try {
                // Delete the instance id off the main thread, then sign out and clear the cached user
                FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                // This runs on the new worker thread, so instance-id work never blocks the UI;
                // deleteInstanceId throws only if it runs on the main looper.
                instanceId.deleteInstanceId();
                FirebaseAuth.getInstance().signOut();
                // Clearing the cached user and invoking the callback are posted to the main
                // looper, so on success the callback runs on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    this.firebaseRepo.saveCurrentUser(null);
                    callback.invoke(null);
                });
            } catch (Exception exception) {
                // When either step fails, the cached user is not cleared, and the callback runs on
                // the worker thread with the exception.
                callback.invoke(exception);
            }
        }).start();
    }

    @Override
    public UserProfile getCurrentUser() {
        return this.firebaseRepo.currentUser;
    }
}
