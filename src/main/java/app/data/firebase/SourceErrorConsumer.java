package app.data.firebase;

public final class SourceErrorConsumer<T> implements l.c.a0.d_2 {

    public final UserDocumentHandler owner;

    public SourceErrorConsumer(UserDocumentHandler userDocumentHandler) {
        this.owner = userDocumentHandler;
    }

    @Override
    public void d(Object obj) {
        Throwable it = (Throwable) obj;
        this.owner.delegate.a(null, it);
    }
}
