package app.data.firebase;

import java.util.Collections;

/**
 * The source completes its work once the likes document for userId has been written. A failed
 * write is passed to the emitter as an error.
 */
public final class MarkReadSource<T> implements l.c.u<T> {

    public final String userId;

    public MarkReadSource(String userId) {
        this.userId = userId;
    }

    @Override
    public final void a(final l.c.s_2<o.j_2> emitter) {
        d.f.b.d.o.h_2<Void> task = FirebaseRefs.likes.l(userId)
                .g(Collections.singletonMap("unread", Boolean.FALSE));
        d.f.b.d.o.f successListener = new MarkReadSuccessListener<>(emitter);
        d.f.b.d.o.f0 taskImpl = (d.f.b.d.o.f0) task;
        taskImpl.h(d.f.b.d.o.j_2.a, successListener);
        d.f.b.d.o.e failureListener = new MarkReadFailureListener(emitter);
        taskImpl.f(d.f.b.d.o.j_2.a, failureListener);
    }
}
