/*
 * Passes a failed Firestore task's exception to an RxJava SingleEmitter as an error;
 * BatchCommitter registers it next to CommitSuccessListener.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
public final class CommitFailureListener implements OnFailureListener {
    public final SingleEmitter emitter;

    public CommitFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        if (it != null) {
            this.emitter.onError(it);
        } else {
            // Kotlin's null check throws here when the exception is null, so the throw below is
            // not reached.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
    }
}
