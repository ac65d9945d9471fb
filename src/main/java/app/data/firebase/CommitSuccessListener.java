package app.data.firebase;

public final class CommitSuccessListener<TResult> implements d.f.b.d.o.f {
    public final l.c.s_2 emitter;

    public CommitSuccessListener(l.c.s_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void b(Object result) {
        ((l.c.b0.e.f.a.a_2) this.emitter).b(o.j_2.a);
    }
}
