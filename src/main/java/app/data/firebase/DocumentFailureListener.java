/*
 * Forwards a failed single-document read to the waiting Single as its error, unchanged.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.SingleEmitter;

public final class DocumentFailureListener implements OnFailureListener {
    public final SingleEmitter<?> emitter;

    @Override
    public final void onFailure(Exception e) {
        emitter.onError(e);
    }

    public DocumentFailureListener(SingleEmitter<?> emitter) {
        this.emitter = emitter;
    }
}
