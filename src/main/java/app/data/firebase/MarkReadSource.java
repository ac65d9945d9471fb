/*
 * Marks a likes document as read, as a Single. On each subscription it sets the document's unread
 * field to false. It then completes with Unit through MarkReadSuccessListener, or fails with the
 * task's exception through MarkReadFailureListener.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import java.util.Collections;

public final class MarkReadSource<T> implements SingleOnSubscribe<Unit> {

    public final String userId;

    public MarkReadSource(String userId) {
        this.userId = userId;
    }

    @Override
    public final void subscribe(final SingleEmitter<Unit> emitter) {
        // The document id is userId itself. A Firestore update fails if the document does not
        // exist, so a missing document ends the Single with an error.
        Task<Void> task = FirebaseRefs.likes.document(userId)
                .update(Collections.singletonMap("unread", Boolean.FALSE));
        OnSuccessListener successListener = new MarkReadSuccessListener<>(emitter);
        task.addOnSuccessListener(successListener);
        OnFailureListener failureListener = new MarkReadFailureListener(emitter);
        task.addOnFailureListener(failureListener);
    }
}
