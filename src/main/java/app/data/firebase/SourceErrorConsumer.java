package app.data.firebase;

import io.reactivex.functions.Consumer;
public final class SourceErrorConsumer<T> implements Consumer {

    public final UserDocumentHandler owner;

    public SourceErrorConsumer(UserDocumentHandler userDocumentHandler) {
        this.owner = userDocumentHandler;
    }

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        this.owner.delegate.invoke(null, it);
    }
}
