/*
 * Passes a failed Play Services Task on to an RxJava SingleEmitter, so the Single waiting on that
 * task ends with the task's own exception.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import io.reactivex.SingleEmitter;
public final class CurrentUserFailureListener implements OnFailureListener {
    public final SingleEmitter emitter;

    public CurrentUserFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        // A null exception goes to the Kotlin null check, which throws instead of emitting
        // anything.
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else {
            emitter.onError(it);
        }
    }
}
