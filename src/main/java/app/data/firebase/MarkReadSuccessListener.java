package app.data.firebase;

public final class MarkReadSuccessListener<TResult> implements d.f.b.d.o.f {

    public final l.c.s_2 emitter;

    public MarkReadSuccessListener(l.c.s_2 emitter) {
        this.emitter = emitter;
    }

    /**
     * The task result is ignored. The emitter always receives o.j_2.a.
     */
    @Override
    public void b(Object result) {
        ((l.c.b0.e.f.a.a_2) emitter).b(o.j_2.a);
    }
}
