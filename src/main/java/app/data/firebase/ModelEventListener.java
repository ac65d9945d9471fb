/*
 * Listens to a Firestore query and hands its documents, converted to Match objects with ids, to a
 * two-argument callback as (list, error).
 */
package app.data.firebase;

import io.reactivex.Single;
import kotlin.jvm.functions.Function2;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import app.model.Match;

public final class ModelEventListener<T> implements EventListener {
    public final Function2 callback;

    @Override
    public void onEvent(Object value, FirebaseFirestoreException e) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        // Without a snapshot the callback gets null and the Firestore exception.
        if (snapshot == null) {
            this.callback.invoke(null, e);
        } else {
            // On success QueryResultListener passes the list with e; if conversion throws,
            // ErrorListener passes null and that throwable.
            Single.create(new DocumentListFetcher<>(snapshot, Match.class)).subscribe(new QueryResultListener<>(this, e), new ErrorListener<>(this));
        }
    }

    public ModelEventListener(Function2 callback) {
        this.callback = callback;
    }
}
