/*
 * Runs a query on each subscription and emits only its first document, converted to the model
 * class with the document ID set. An empty result and a document that cannot be converted both end
 * in LoadFailedException with the same not-found message, so callers cannot tell them apart; query
 * failures go through FirstDocumentFailureListener.
 */
package app.data.firebase;

import kotlin.collections.CollectionsKt;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;

import app.model.Identifiable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FirstDocumentSubscriber<T extends Identifiable> implements SingleOnSubscribe<T> {
    public final Query query;
    public final Class<T> clazz;

    @Override
    public final void subscribe(final SingleEmitter<T> emitter) {
        Task<QuerySnapshot> task = query.get();
        OnSuccessListener<QuerySnapshot> listener = new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot snapshot) {
                List<DocumentSnapshot> documents = snapshot.getDocuments();
                // First means first in the query's own order; any further matches are ignored, so
                // callers that want a specific document should order or limit the query.
                DocumentSnapshot doc = CollectionsKt.firstOrNull(documents);
                if (doc == null) {
                    emitter.onError(new LoadFailedException("not found"));
                } else {
                    // The conversion result is still checked for null before it is used.
                    T result = doc.toObject(clazz);
                    if (result != null) {
                        // The ID lives on the snapshot, so it is copied onto the model before
                        // emitting.
                        result.setId(doc.getId());
                    }
                    if (result == null) {
                        emitter.onError(new LoadFailedException("not found"));
                    } else {
                        emitter.onSuccess(result);
                    }
                }
            }
        };
        task.addOnSuccessListener(listener);
        task.addOnFailureListener(new FirstDocumentFailureListener(emitter));
    }

    public FirstDocumentSubscriber(Query query, Class<T> clazz) {
        this.query = query;
        this.clazz = clazz;
    }
}
