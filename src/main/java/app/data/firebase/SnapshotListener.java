package app.data.firebase;

import app.model.BlockList;
import d.f.e.s.i_2;
import d.f.e.s.j_2;
import d.f.e.s.o_2;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotListener<T> implements j_2 {
    public final o.n.b.p_2 callback;

    @Override
    public void a(Object value, o_2 e) {
        i_2 snapshot = (i_2) value;
        if (snapshot == null) {
            this.callback.a(null, e);
        } else if (!snapshot.a()) {
            String c = snapshot.c();
            Intrinsics.checkNotNullExpressionValue(c, "snapshot.id");
            this.callback.a(new BlockList(c), e);
        } else {
            this.callback.a((BlockList) d.f.e.s.l0.e.x1(snapshot, BlockList.class), e);
        }
    }

    public SnapshotListener(o.n.b.p_2 callback) {
        this.callback = callback;
    }
}
