/*
 * Turns a Firestore WriteBatch commit into an RxJava Single<Unit>. Each subscription calls commit
 * and attaches CommitSuccessListener and CommitFailureListener to the returned Task. The Single
 * then emits Unit on success or the Task's exception on failure.
 */
package app.data.firebase;

import com.google.firebase.firestore.WriteBatch;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

public final class BatchCommitter<T> implements SingleOnSubscribe<Unit> {
    public final WriteBatch batch;

    public BatchCommitter(WriteBatch batch) {
        this.batch = batch;
    }

    @Override
    public final void subscribe(SingleEmitter<Unit> emitter) {
        // A batch commits once; an empty batch completes right away.
        Task task = batch.commit();

        CommitSuccessListener successListener = new CommitSuccessListener<>(emitter);

        // A null task ends subscribe with a NullPointerException before either listener is
        // attached.
        if (task == null) {
            throw null;
        }
        task.addOnSuccessListener(successListener);

        CommitFailureListener listener = new CommitFailureListener(emitter);
        task.addOnFailureListener(listener);
    }
}
