package app.data.firebase;

public final class ResolverErrorConsumer<T> implements l.c.a0.d_2 {

    public final GroupDocumentHandler owner;

    public ResolverErrorConsumer(GroupDocumentHandler groupDocumentHandler) {
        this.owner = groupDocumentHandler;
    }

    @Override
    public void d(Object obj) {
        Throwable it = (Throwable) obj;
        this.owner.delegate.a(null, it);
    }
}
