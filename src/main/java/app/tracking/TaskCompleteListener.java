package app.tracking;


import d.f.e.s.l0.e;
import kotlin.jvm.internal.Intrinsics;

public final class TaskCompleteListener<TResult> implements d.f.b.d.o.d_2<d.f.e.u.a> {

    @Override
    public final void a(d.f.b.d.o.h_2<d.f.e.u.a> task) {
        // A null task throws before any check is made.
        if (task == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }

        if (task.r()) {
            e.C1();
        }

    }
    /**
     * The class holds no fields, so this one shared instance serves every caller.
     */
    public static final TaskCompleteListener instance;

    static {
        TaskCompleteListener listener = new TaskCompleteListener<>();
        instance = listener;
    }
}
