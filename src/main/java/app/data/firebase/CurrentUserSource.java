package app.data.firebase;

import com.google.firebase.auth.FirebaseAuth;

import app.detect.ValueHolder;
import app.model.UserProfile;

/**
 * Reads the signed-in user's document, stores the profile through repository.firebaseRepo, and
 * emits it wrapped in a ValueHolder.
 */
public final class CurrentUserSource<T> implements l.c.u<T> {

    public final UserRepository repository;
    public final d.f.e.s.e0 firestore;

    public CurrentUserSource(UserRepository repository, d.f.e.s.e0 firestore) {
        this.repository = repository;
        this.firestore = firestore;
    }

    @Override
    public final void a(final l.c.s_2<ValueHolder<UserProfile>> emitter) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firebaseAuth, "FirebaseAuth.getInstance()");
        String userId = null;
        d.f.e.m.s_2 firebaseUser = firebaseAuth.f;
        // userId stays null when no user is signed in. That case sends LoadFailedException("user
        // not found") without reading any document.
        userId = firebaseUser != null ? ((d.f.e.m.k0.j0) firebaseUser).f.e : null;

        if (userId != null) {
            FirebaseRefs firebaseRefs = FirebaseRefs.INSTANCE;
            d.f.e.s.h_2 userDocument = FirebaseRefs.users.l(userId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userDocument, "Config.users.document(userId)");
            d.f.b.d.o.h_2<d.f.e.s.i_2> task = userDocument.e(firestore);
            d.f.b.d.o.f successListener = new d.f.b.d.o.f() {
                @Override
                public void b(Object result) {
                    d.f.e.s.i_2 snapshot = (d.f.e.s.i_2) result;
                    try {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snapshot, "it");
                        final ValueHolder<UserProfile> values = new ValueHolder<>((UserProfile) d.f.e.s.l0.e.x1(snapshot, UserProfile.class));
                        // The profile is saved before it is emitted. An exception thrown by
                        // saveCurrentUser also lands in the catch below, so the subscriber then
                        // gets an empty ValueHolder even though the read succeeded.
                        repository.firebaseRepo.saveCurrentUser(values.value);
                        ((l.c.b0.e.f.a.a_2) emitter).b(values);
                    } catch (Exception e) {
                        // a snapshot that cannot be read is reported as an empty value
                        ((l.c.b0.e.f.a.a_2) emitter).b(new ValueHolder<>(null));
                    }
                }
            };
            d.f.b.d.o.f0 taskImpl = (d.f.b.d.o.f0) task;
            taskImpl.h(d.f.b.d.o.j_2.a, successListener);
            d.f.b.d.o.e failureListener = new CurrentUserFailureListener(emitter);
            taskImpl.f(d.f.b.d.o.j_2.a, failureListener);
        } else {
            ((l.c.b0.e.f.a.a_2) emitter).a(new LoadFailedException("user not found"));
        }
    }
}
