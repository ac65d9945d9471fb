package app.data.firebase;

import app.model.ChatMessage;

public final class GroupDocumentHandler<T> implements d.f.e.s.j_2 {

    public final o.n.b.p_2 delegate;

    public GroupDocumentHandler(o.n.b.p_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(Object obj, d.f.e.s.o_2 exception) {
        d.f.e.s.a0 snapshot = (d.f.e.s.a0) obj;
        if (snapshot == null) {
            this.delegate.a(null, exception);
            return;
        }
        d.f.e.s.l0.e.y1(snapshot, ChatMessage.class).a(new FollowsSuccessListener<>(this, exception), new ResolverErrorConsumer<>(this));
    }
}
