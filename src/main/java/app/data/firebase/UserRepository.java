package app.data.firebase;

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

/**
 * Each call below gets a fresh auth token from firebaseRepo and sends it in the request body with
 * the payload.
 */
public final class UserRepository implements RemoteDataSource {
    public final CloudRepository firebaseRepo = CloudRepository.INSTANCE;
    public final ApiService api;

    public UserRepository() {
        // A null ApiService.Companion makes "throw null" raise a NullPointerException, so
        // construction fails before api is set.
        if (ApiService.Companion == null) {
            throw null;
        }
        this.api = ApiService.Holder.INSTANCE;
    }

    @Override
    public l.c.q_2<ApiMessage> fetchItem(UserProfile userProfile) {
        // A null profile never reaches the token request; it ends in a throw.
        if (userProfile != null) {
            l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                @Override
                public Object d(Object obj) {
                    String token = (String) obj;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // Refresh the derived age fields from the birthday before sending the update
                    UserInfo userInfo = userProfile.getUserInfo();
                    // Age index and age both come from the same birthday millis, so they stay
                    // consistent with each other and with the birthday sent.
                    long birthday = userProfile.getUserInfo().getBirthday();
                    userInfo.setAgeIndex(AgeRangeKt.getToAgeIndex(d.f.e.s.l0.e.P(new Date(birthday))));
                    UserInfo info = userProfile.getUserInfo();
                    long birthdayMillis = userProfile.getUserInfo().getBirthday();
                    info.setAge(d.f.e.s.l0.e.P(new Date(birthdayMillis)));
                    // The request carries the updated JSON, not the full profile, plus the id and
                    // the token.
                    UserUpdateRequest request = new UserUpdateRequest(userProfile.getId(), userProfile.getUpdatedJson(), token);
                    return d.f.e.s.l0.e.W(UserRepository.this.api.updateUser(request));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return g;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "user");
        throw null;
    }

    public l.c.q_2<UserProfile> getUser(String id) {
        if (id != null) {
            d.f.e.s.h_2 document = Config.users.l(id);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(document, "Config.users.document(id)");
            return this.firebaseRepo.getDocument(d.f.e.s.e0.DEFAULT, document, UserProfile.class);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "id");
        throw null;
    }

    /**
     * Success is reported on the main thread with a null argument. A failure is reported with the
     * exception on the worker thread instead.
     */
    public void signOut(o.n.b.l_2<? super Exception, o.j_2> callback) {
        new Thread(() -> {
            try {
                // Delete the instance id off the main thread, then sign out and clear the cached user
                FirebaseInstanceId instanceId = FirebaseInstanceId.a();
                // This runs on the new worker thread, so instance-id work never blocks the UI; the
                // looper check below throws only if it runs on the main looper.
                FirebaseInstanceId.f(instanceId.b);
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    throw new IOException("MAIN_THREAD");
                }
                instanceId.d(instanceId.f.b());
                instanceId.p();
                FirebaseAuth.getInstance().f();
                d.f.e.s.l0.e.a_4 = null;
                d.f.e.s.l0.e.e();
                // The cached user is cleared and the callback invoked together on the main thread,
                // after every sign-out step has finished.
                new Handler(Looper.getMainLooper()).post(() -> {
                    this.firebaseRepo.setCurrentUser(null);
                    callback.c(null);
                });
            } catch (Exception exception) {
                // Any exception from an earlier step skips clearing the cached user.
                callback.c(exception);
            }
        }).start();
    }

    @Override
    public UserProfile getQuery() {
        // Returns the cached user without a fetch; null after signOut has completed.
        return this.firebaseRepo.currentUser;
    }
}
