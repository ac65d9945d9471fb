/*
 * Runs a Firestore query on each subscription and hands the raw snapshot or the error to the
 * Single through the paired listeners; conversion to models happens later in
 * SnapshotToDocumentsMapper.
 */
package app.data.firebase;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class DocumentsSubscriber<T> implements SingleOnSubscribe<QuerySnapshot> {
    public final Query query;

    @Override
    public final void subscribe(SingleEmitter<QuerySnapshot> emitter) {
        // get() with no Source uses the default server-then-cache behaviour.
        Task<QuerySnapshot> task = query.get();
        task.addOnSuccessListener(new DocumentsSuccessListener<>(emitter));
        task.addOnFailureListener(new DocumentsFailureListener(emitter));
    }

    public DocumentsSubscriber(Query query) {
        this.query = query;
    }
}
