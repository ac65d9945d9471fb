package app.data.firebase;

import app.model.Post2;

/**
 * Same flow as ConversationListener, but it parses Post2 items.
 */
public final class PostsListener<T> implements d.f.e.s.j_2 {
    public final o.n.b.p_2 callback;

    @Override
    public void a(Object obj, d.f.e.s.o_2 error) {
        d.f.e.s.a0 snapshot = (d.f.e.s.a0) obj;
        // A null snapshot skips parsing and sends a null list with the error.
        if (snapshot == null) {
            this.callback.a(null, error);
        } else {
            d.f.e.s.l0.e.y1(snapshot, Post2.class).a(new PostsSuccessListener<>(this, error), new PostsErrorHandler<>(this));
        }
    }

    public PostsListener(o.n.b.p_2 callback) {
        this.callback = callback;
    }
}
