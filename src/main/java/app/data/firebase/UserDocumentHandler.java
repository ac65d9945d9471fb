package app.data.firebase;

import app.model.Notification;

public final class UserDocumentHandler<T> implements d.f.e.s.j_2 {

    public final o.n.b.p_2 delegate;

    public UserDocumentHandler(o.n.b.p_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(Object obj, d.f.e.s.o_2 exception) {
        d.f.e.s.a0 snapshot = (d.f.e.s.a0) obj;
        if (snapshot == null) {
            this.delegate.a(null, exception);
            return;
        }
        d.f.e.s.l0.e.y1(snapshot, Notification.class).a(new ListSaveConsumer<>(this, exception), new SourceErrorConsumer<>(this));
    }
}
