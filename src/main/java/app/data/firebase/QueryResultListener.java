/*
 * Receives the converted document list and hands it to the owning listener's callback together
 * with the Firestore exception captured when the snapshot arrived.
 */
package app.data.firebase;

import com.google.firebase.firestore.FirebaseFirestoreException;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class QueryResultListener<T> implements Consumer {
    public final ModelEventListener listener;
    public final FirebaseFirestoreException error;

    @Override
    public void accept(Object value) {
        List list = (List) value;
        // The error passed is the one saved at construction, not anything from the conversion.
        this.listener.callback.invoke(list, this.error);
    }

    public QueryResultListener(ModelEventListener listener, FirebaseFirestoreException error) {
        this.listener = listener;
        this.error = error;
    }
}
