/*
 * Listens to a Firestore query and turns each snapshot's documents into Notification objects
 * through DocumentListFetcher. The result goes to a two-argument callback. On success
 * ListSaveConsumer passes on the listener's exception as well, and on failure SourceErrorConsumer
 * passes null data with the error.
 */
package app.data.firebase;

import io.reactivex.Single;
import kotlin.jvm.functions.Function2;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import app.model.Notification;

public final class UserDocumentHandler<T> implements EventListener {

    public final Function2 delegate;

    public UserDocumentHandler(Function2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEvent(Object value, FirebaseFirestoreException exception) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        // A null snapshot means the listener received only an error, which goes straight to the
        // callback.
        if (snapshot == null) {
            this.delegate.invoke(null, exception);
            return;
        }
        Single.create(new DocumentListFetcher<>(snapshot, Notification.class)).subscribe(new ListSaveConsumer<>(this, exception), new SourceErrorConsumer<>(this));
    }
}
