/*
 * Turns a Firestore field update into an RxJava Single<Unit>. Each subscription sets
 * unreadMessageCount to 0 on the conversations document with the given id. The Single then emits
 * Unit through UpdateSuccessListener, or the error through UpdateFailureListener.
 */
package app.data.firebase;

import com.google.firebase.firestore.DocumentReference;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import java.util.Collections;
import java.util.Map;

public final class UnreadCountUpdater<T> implements SingleOnSubscribe<Unit> {

    public final String documentId;

    public UnreadCountUpdater(String documentId) {
        this.documentId = documentId;
    }

    @Override
    public final void subscribe(SingleEmitter<Unit> emitter) {
        // Reading FirebaseRefs.conversations runs that class's static block on first use if it has
        // not run yet.
        DocumentReference ref = FirebaseRefs.conversations.document(this.documentId);

        // Resets the unread counter of the conversation.
        Map<String, Object> fields = Collections.singletonMap("unreadMessageCount", 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fields, "java.util.Collections.si\u2026(pair.first, pair.second)");

        // update fails rather than creating the document when it does not exist, so an unknown id
        // comes out as an error from the Single.
        Task<Void> task = ref.update(fields);
        UpdateSuccessListener listener = new UpdateSuccessListener<>(emitter);

        // A null task ends subscribe with a NullPointerException before either listener is
        // attached.
        if (task == null) {
            throw null;
        }
        task.addOnSuccessListener(listener);
        UpdateFailureListener failureListener = new UpdateFailureListener(emitter);
        task.addOnFailureListener(failureListener);
    }
}
