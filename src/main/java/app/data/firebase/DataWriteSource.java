/*
 * Adds a report to the reports collection as a new Firestore document when subscribed, completing
 * the Single with Unit on success or with the task's error on failure.
 */
package app.data.firebase;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;

import java.util.Map;

import app.model.Report;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.Unit;

public final class DataWriteSource<T> implements SingleOnSubscribe<Unit> {
    public final Report payload;

    @Override
    public final void subscribe(SingleEmitter<Unit> emitter) {
        Map<String, Object> json = this.payload.getJson();

        //add the report as a new document
        Task<DocumentReference> task = FirebaseRefs.reports.add(json);
        task.addOnSuccessListener(new WriteSuccessListener<>(emitter));
        task.addOnFailureListener(new WriteFailureListener(emitter));
    }

    public DataWriteSource(Report payload) {
        this.payload = payload;
    }
}
