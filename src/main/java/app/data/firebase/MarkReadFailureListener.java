package app.data.firebase;

public final class MarkReadFailureListener implements d.f.b.d.o.e {

    public final l.c.s_2 emitter;

    public MarkReadFailureListener(l.c.s_2 emitter) {
        this.emitter = emitter;
    }

    /**
     * A null exception is rejected with an error naming "it" and is not passed on. Any other
     * exception goes to the emitter as an error.
     */
    @Override
    public final void onFailure(Exception it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else {
            ((l.c.b0.e.f.a.a_2) emitter).a(it);
        }
    }
}
