/*
 * Passes a failed first-document query to the waiting Single as its error, unchanged.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.SingleEmitter;

public final class FirstDocumentFailureListener implements OnFailureListener {
    public final SingleEmitter<?> emitter;

    @Override
    public final void onFailure(Exception e) {
        emitter.onError(e);
    }

    public FirstDocumentFailureListener(SingleEmitter<?> emitter) {
        this.emitter = emitter;
    }
}
