/*
 * Passes a failed Firestore update's exception to an RxJava SingleEmitter as an error;
 * UnreadCountUpdater registers it next to UpdateSuccessListener.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
public final class UpdateFailureListener implements OnFailureListener {
    public final SingleEmitter emitter;

    public UpdateFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        if (it != null) {
            this.emitter.onError(it);
            return;
        }
        // Kotlin's null check throws here when the exception is null, so the throw below is not
        // reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
