/*
 * Error half of GroupDocumentHandler's subscription: it reports a conversion failure to the
 * owner's callback with null data and the thrown error.
 */
package app.data.firebase;

import io.reactivex.functions.Consumer;
public final class ResolverErrorConsumer<T> implements Consumer {

    public final GroupDocumentHandler owner;

    public ResolverErrorConsumer(GroupDocumentHandler groupDocumentHandler) {
        this.owner = groupDocumentHandler;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        this.owner.delegate.invoke(null, error);
    }
}
