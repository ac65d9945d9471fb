/*
 * Reads one Firestore document from the given source on each subscription and emits it converted
 * to the requested model class, with its ID copied in. A document that does not exist is reported
 * as LoadFailedException, while read failures go through DocumentFailureListener.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;

import app.model.Identifiable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class DocumentSubscriber<T extends Identifiable> implements SingleOnSubscribe<T> {
    public final DocumentReference documentRef;
    public final Source source;
    public final Class<T> clazz;

    @Override
    public final void subscribe(final SingleEmitter<T> emitter) {
        Task<DocumentSnapshot> task = documentRef.get(source);
        OnSuccessListener<DocumentSnapshot> listener = new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot snapshot) {
                // toObject returns null for a missing document, which is how the not-found case is
                // detected.
                T result = snapshot.toObject(clazz);
                if (result != null) {
                    // The ID comes from the snapshot rather than from its fields, so it is set on
                    // the model separately.
                    result.setId(snapshot.getId());
                }
                if (result == null) {
                    emitter.onError(new LoadFailedException("not found"));
                } else {
                    emitter.onSuccess(result);
                }
            }
        };
        task.addOnSuccessListener(listener);
        task.addOnFailureListener(new DocumentFailureListener(emitter));
    }

    public DocumentSubscriber(DocumentReference documentRef, Source source, Class<T> clazz) {
        this.documentRef = documentRef;
        this.source = source;
        this.clazz = clazz;
    }
}
