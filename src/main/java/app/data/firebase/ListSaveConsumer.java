/*
 * Success half of UserDocumentHandler's subscription: it passes the converted Notification list to
 * the owner's callback, together with the exception the Firestore listener received, which may be
 * null.
 */
package app.data.firebase;

import com.google.firebase.firestore.FirebaseFirestoreException;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class ListSaveConsumer<T> implements Consumer {
    public final UserDocumentHandler owner;
    public final FirebaseFirestoreException exception;

    public ListSaveConsumer(UserDocumentHandler owner, FirebaseFirestoreException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void accept(Object value) {
        List list = (List) value;
        this.owner.delegate.invoke(list, this.exception);
    }
}
