package app.data.firebase;

import app.model.Chat2;

/**
 * Parses each snapshot into Chat2 items for the callback.
 */
public final class ConversationListener<T> implements d.f.e.s.j_2 {
    public final o.n.b.p_2 callback;

    @Override
    public void a(Object obj, d.f.e.s.o_2 error) {
        d.f.e.s.a0 snapshot = (d.f.e.s.a0) obj;
        // A null snapshot skips parsing; the callback gets a null list and the error.
        if (snapshot == null) {
            this.callback.a(null, error);
        } else {
            // On success the list goes out with the error from this event. On failure the list is
            // null and the throwable is passed instead.
            d.f.e.s.l0.e.y1(snapshot, Chat2.class).a(new ConversationsSuccessListener<>(this, error), new ConversationsErrorHandler<>(this));
        }
    }

    public ConversationListener(o.n.b.p_2 callback) {
        this.callback = callback;
    }
}
