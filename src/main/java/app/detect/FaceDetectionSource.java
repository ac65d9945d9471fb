/*
 * Runs a Play Services vision face detector on one bitmap inside an RxJava Single and emits
 * whether exactly one face was found. The detector is built on each subscription in
 * prominent-face-only mode. Both branches release it before emitting.
 */
package app.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseArray;

import app.tracking.Analytics;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FaceDetectionSource<T> implements SingleOnSubscribe<Boolean> {
    public final Bitmap bitmap;
    public final Context context;

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        Context context = this.context;
        FaceDetector detector = new FaceDetector.Builder(context)
                .setTrackingEnabled(true)
                .setProminentFaceOnly(true)
                .build();
        // When the detector is not operational, no detection runs: TRUE is emitted and the device
        // model is logged.
        if (detector.isOperational()) {
            Frame frame = new Frame.Builder().setBitmap(this.bitmap).build();
            SparseArray<Face> faces = detector.detect(frame);
            detector.release();
            // A count of zero gives false, and so does any count above one, so only a single
            // detected face passes.
            Boolean result = faces.size() == 1;
            emitter.onSuccess(result);
        } else {
            // The detector is released here as well, so neither branch leaves it holding
            // resources.
            detector.release();
            emitter.onSuccess(Boolean.TRUE);
            Analytics.holder.getInstance().logEventWithDescription(Analytics.Event.FaceDetectorNotAvailable, Build.MODEL);
        }
    }

    public FaceDetectionSource(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }
}
