/*
 * Reads the current user profile from the on-device cache and turns a failed read into a
 * successful empty result. subscribe builds a CurrentUserSource Single for the repository with
 * Source.CACHE, subscribes to it and forwards the holder it yields; if that inner Single fails, a
 * holder wrapping null is emitted instead of an error.
 */
package app.data.firebase;

import com.google.firebase.firestore.Source;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import app.detect.ValueHolder;
import app.model.UserProfile;
import kotlin.jvm.internal.Intrinsics;

public final class CacheFetcher<T> implements SingleOnSubscribe<ValueHolder<UserProfile>> {
    public final UserRepository dataSource;

    @Override
    public final void subscribe(final SingleEmitter<ValueHolder<UserProfile>> emitter) {
        UserRepository repository = this.dataSource;
        // Source.CACHE limits the read to data already stored on the device, so the server is not
        // asked.
        Source source = Source.CACHE;
        // A null repository raises a NullPointerException before any read starts.
        if (repository == null) {
            throw null;
        }
        Single single = Single.create(new CurrentUserSource<>(repository, source));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create { emitter \u2026)\n            }\n        }");
        single.subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                ValueHolder holder = (ValueHolder) value;
                emitter.onSuccess(holder);
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                // The error itself is dropped, so downstream sees only an empty holder and cannot
                // tell a failure from an absent user.
                emitter.onSuccess(new ValueHolder<>(null));
            }
        });
    }

    public CacheFetcher(UserRepository userRepository) {
        this.dataSource = userRepository;
    }
}
