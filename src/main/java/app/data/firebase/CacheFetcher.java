package app.data.firebase;

import app.detect.ValueHolder;
import app.model.UserProfile;
import d.f.e.s.e0;
import l.c.b0.e.f.a.a_2;
import l.c.q_2;
import l.c.s_2;
import l.c.u;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the current user through CurrentUserSource with the CACHE source and always emits a
 * ValueHolder.
 */
public final class CacheFetcher<T> implements u<ValueHolder<UserProfile>> {
    public final UserRepository dataSource;

    @Override
    public final void a(final s_2<ValueHolder<UserProfile>> emitter) {
        UserRepository repository = this.dataSource;
        e0 source = e0.CACHE;
        // A null repository throws before the single is created.
        if (repository == null) {
            throw null;
        }
        q_2 single = q_2.e(new CurrentUserSource<>(repository, source));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create { emitter \u2026)\n            }\n        }");
        single.a(new l.c.a0.d_2() {
            @Override
            public void d(Object value) {
                ValueHolder holder = (ValueHolder) value;
                ((a_2) emitter).b(holder);
            }
        }, new l.c.a0.d_2() {
            // Errors are never passed on. Any failure emits a holder with a null value, so a
            // failed read looks the same as an empty cache.
            @Override
            public void d(Object value) {
                Throwable error = (Throwable) value;
                ((a_2) emitter).b(new ValueHolder<>(null));
            }
        });
    }

    public CacheFetcher(UserRepository userRepository) {
        this.dataSource = userRepository;
    }
}
