package app.data.firebase;

import java.util.List;

/**
 * Passes the parsed list to the handler's delegate with the captured error, which may be non-null.
 */
public final class FollowsSuccessListener<T> implements l.c.a0.d_2 {
    public final GroupDocumentHandler listener;
    public final d.f.e.s.o_2 exception;

    @Override
    public void d(Object obj) {
        this.listener.delegate.a((List) obj, this.exception);
    }

    public FollowsSuccessListener(GroupDocumentHandler groupDocumentHandler, d.f.e.s.o_2 exception) {
        this.listener = groupDocumentHandler;
        this.exception = exception;
    }
}
