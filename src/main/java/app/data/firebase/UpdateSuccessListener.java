/*
 * Completes an RxJava Single with Unit once the update task that UnreadCountUpdater registered it
 * on succeeds, and ignores the task's result.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.Unit;
import io.reactivex.SingleEmitter;
public final class UpdateSuccessListener<TResult> implements OnSuccessListener {

    public final SingleEmitter emitter;

    public UpdateSuccessListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object result) {
        this.emitter.onSuccess(Unit.INSTANCE);
    }
}
