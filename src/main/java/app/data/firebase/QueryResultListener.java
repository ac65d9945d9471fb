package app.data.firebase;

import d.f.e.s.o_2;
import java.util.List;

/**
 * Hands the list to the callback together with the error captured at creation, so both arrive in
 * one call.
 */
public final class QueryResultListener<T> implements l.c.a0.d_2 {
    public final ModelEventListener listener;
    public final o_2 error;

    @Override
    public void d(Object value) {
        List list = (List) value;
        this.listener.callback.a(list, this.error);
    }

    public QueryResultListener(ModelEventListener listener, o_2 error) {
        this.listener = listener;
        this.error = error;
    }
}
