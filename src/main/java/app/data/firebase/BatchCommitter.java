package app.data.firebase;

import d.f.b.d.i.a.hk;

public final class BatchCommitter<T> implements l.c.u<o.j_2> {
    public final d.f.e.s.i0 batch;

    public BatchCommitter(d.f.e.s.i0 batch) {
        this.batch = batch;
    }

    @Override
    public final void a(l.c.s_2<o.j_2> emitter) {
        d.f.e.s.i0 writeBatch = this.batch;

        if (writeBatch.c) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
        writeBatch.c = true;

        // An empty batch completes right away.
        d.f.b.d.o.h_2 task = writeBatch.b.size() > 0 ? writeBatch.a.i.i(writeBatch.b) : hk.P(null);

        CommitSuccessListener successListener = new CommitSuccessListener<>(emitter);

        d.f.b.d.o.f0 taskImpl = (d.f.b.d.o.f0) task;
        if (taskImpl == null) {
            throw null;
        }
        taskImpl.h(d.f.b.d.o.j_2.a, successListener);

        CommitFailureListener listener = new CommitFailureListener(emitter);
        taskImpl.f(d.f.b.d.o.j_2.a, listener);
    }
}
