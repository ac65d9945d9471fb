/*
 * Error half of UserDocumentHandler's subscription: it reports a conversion failure to the owner's
 * callback with null data and the thrown error.
 */
package app.data.firebase;

import io.reactivex.functions.Consumer;
public final class SourceErrorConsumer<T> implements Consumer {

    public final UserDocumentHandler owner;

    public SourceErrorConsumer(UserDocumentHandler userDocumentHandler) {
        this.owner = userDocumentHandler;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        this.owner.delegate.invoke(null, error);
    }
}
