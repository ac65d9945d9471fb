/*
 * Forwards a parsed list to the delegate of a GroupDocumentHandler, paired with the Firestore
 * exception captured at construction. It serves as the success consumer of a Single subscription,
 * and the exception may be null.
 */
package app.data.firebase;

import com.google.firebase.firestore.FirebaseFirestoreException;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class FollowsSuccessListener<T> implements Consumer {
    public final GroupDocumentHandler listener;
    public final FirebaseFirestoreException exception;

    @Override
    public void accept(Object value) {
        this.listener.delegate.invoke((List) value, this.exception);
    }

    public FollowsSuccessListener(GroupDocumentHandler groupDocumentHandler, FirebaseFirestoreException exception) {
        this.listener = groupDocumentHandler;
        this.exception = exception;
    }
}
