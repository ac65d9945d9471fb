/*
 * Completes an RxJava Single with Unit when a Play Services Task succeeds. MarkReadSource attaches
 * it to the same task as MarkReadFailureListener.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.Unit;
import io.reactivex.SingleEmitter;
public final class MarkReadSuccessListener<TResult> implements OnSuccessListener {

    public final SingleEmitter emitter;

    public MarkReadSuccessListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    /**
     * The task result is ignored. The emitter always receives Unit.INSTANCE.
     */
    @Override
    public void onSuccess(Object result) {
        emitter.onSuccess(Unit.INSTANCE);
    }
}
