package app.data.firebase;

import app.model.Match;
import d.f.e.s.a0;
import d.f.e.s.j_2;
import d.f.e.s.o_2;

public final class ModelEventListener<T> implements j_2 {
    public final o.n.b.p_2 callback;

    @Override
    public void a(Object value, o_2 e) {
        a0 snapshot = (a0) value;
        if (snapshot == null) {
            this.callback.a(null, e);
        } else {
            // Converts a non-null snapshot to Match objects. The list goes on with the original
            // error, and a conversion failure goes on with a null list.
            d.f.e.s.l0.e.y1(snapshot, Match.class).a(new QueryResultListener<>(this, e), new ErrorListener<>(this));
        }
    }

    public ModelEventListener(o.n.b.p_2 callback) {
        this.callback = callback;
    }
}
