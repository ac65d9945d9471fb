/*
 * Completes a write Single with Unit once the document has been added.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

import io.reactivex.SingleEmitter;
import kotlin.Unit;

public final class WriteSuccessListener<TResult> implements OnSuccessListener<DocumentReference> {
    public final SingleEmitter<Unit> emitter;

    @Override
    public void onSuccess(DocumentReference documentReference) {
        // The new document's reference is dropped; subscribers only learn that the write finished.
        emitter.onSuccess(Unit.INSTANCE);
    }

    public WriteSuccessListener(SingleEmitter<Unit> emitter) {
        this.emitter = emitter;
    }
}
