package app.data.firebase;

public final class CommitFailureListener implements d.f.b.d.o.e {
    public final l.c.s_2 emitter;

    public CommitFailureListener(l.c.s_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        if (it != null) {
            ((l.c.b0.e.f.a.a_2) this.emitter).a(it);
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
    }
}
