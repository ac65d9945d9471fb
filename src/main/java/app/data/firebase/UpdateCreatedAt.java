package app.data.firebase;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import l.c.b0.e.f.a.a_2;
import l.c.s_2;
import l.c.u;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a single createdAt field, holding the current time, to the likes document at docPath. It
 * then signals completion or the failure.
 */
public final class UpdateCreatedAt<T> implements u<o.j_2> {
    public final String docPath;

    @Override
    public final void a(final s_2<o.j_2> emitter) {
        FirebaseRefs refs = FirebaseRefs.INSTANCE;
        d.f.e.s.h_2 docRef = FirebaseRefs.likes.l(this.docPath);
        // The date is taken each time a() runs, not when the object is built.
        Map data = Collections.singletonMap("createdAt", d.f.e.s.l0.e.g0(new Date()));
        Intrinsics.checkNotNullExpressionValue(data, "java.util.Collections.si\u2026(pair.first, pair.second)");
        d.f.b.d.o.h_2<Void> task = docRef.g(data);
        d.f.b.d.o.f successListener = new d.f.b.d.o.f() {
            @Override
            public void b(Object res) {
                Void it = (Void) res;
                ((a_2) emitter).b(o.j_2.a);
            }
        };
        // The listeners are attached through the concrete task type, so any other task type fails
        // this cast.
        d.f.b.d.o.f0 taskImpl = (d.f.b.d.o.f0) task;
        if (taskImpl == null) {
            throw null;
        }
        taskImpl.h(d.f.b.d.o.j_2.a, successListener);
        d.f.b.d.o.e failureListener = new d.f.b.d.o.e() {
            @Override
            public final void onFailure(Exception it) {
                // A null exception throws instead of reaching the emitter.
                if (it == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                ((a_2) emitter).a(it);
            }
        };
        taskImpl.f(d.f.b.d.o.j_2.a, failureListener);
    }

    public UpdateCreatedAt(String str) {
        this.docPath = str;
    }
}
