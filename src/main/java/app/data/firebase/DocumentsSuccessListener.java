/*
 * Emits the whole query snapshot to the Single once the query succeeds.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.SingleEmitter;

public final class DocumentsSuccessListener<TResult> implements OnSuccessListener<QuerySnapshot> {
    public final SingleEmitter<QuerySnapshot> emitter;

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        // An empty result still succeeds here; zero documents are not treated as an error.
        emitter.onSuccess(snapshot);
    }

    public DocumentsSuccessListener(SingleEmitter<QuerySnapshot> emitter) {
        this.emitter = emitter;
    }
}
