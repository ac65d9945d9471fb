/*
 * Sets the createdAt field of one document in the likes collection to the current time and signals
 * completion through a Single of Unit. subscribe issues the update directly, and the task's
 * success and failure listeners emit to the Single, so nothing is written until it is subscribed.
 */
package app.data.firebase;

import app.util.ChatUtils;
import com.google.firebase.firestore.DocumentReference;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCreatedAt<T> implements SingleOnSubscribe<Unit> {
    public final String docPath;

    @Override
    public final void subscribe(final SingleEmitter<Unit> emitter) {
        // docPath is resolved against FirebaseRefs.likes; Firestore's update fails when the named
        // document does not exist.
        DocumentReference docRef = FirebaseRefs.likes.document(this.docPath);
        // The date is taken each time subscribe runs, not when the object is built.
        Map data = Collections.singletonMap("createdAt", ChatUtils.toTimestamp(new Date()));
        Intrinsics.checkNotNullExpressionValue(data, "java.util.Collections.si\u2026(pair.first, pair.second)");
        // update changes only createdAt and leaves the document's other fields as they are.
        Task<Void> task = docRef.update(data);
        OnSuccessListener successListener = new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // The Void result is discarded; Unit only marks that the write finished.
                emitter.onSuccess(Unit.INSTANCE);
            }
        };
        if (task == null) {
            throw null;
        }
        task.addOnSuccessListener(successListener);
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public final void onFailure(Exception it) {
                if (it == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // Any update error, including a missing document, reaches subscribers through
                // onError.
                emitter.onError(it);
            }
        };
        task.addOnFailureListener(failureListener);
    }

    public UpdateCreatedAt(String docPath) {
        this.docPath = docPath;
    }
}
