/*
 * Uploads a byte array to a child path under FirebaseRefs.zeroDateFile and completes with the
 * stored object's path once the upload task reports back. subscribe starts the upload at once, and
 * the success and failure listeners on the UploadTask emit to the Single. Metadata is optional;
 * when null, the bytes go up without any.
 */
package app.data.firebase;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import kotlin.jvm.internal.Intrinsics;

public final class StorageUploader<T> implements SingleOnSubscribe<String> {
    public final String path;
    public final StorageMetadata metadata;
    public final byte[] bytes;

    @Override
    public final void subscribe(final SingleEmitter<String> emitter) {
        // path is resolved relative to that reference, so a path with slashes names nested child
        // locations.
        StorageReference ref = FirebaseRefs.zeroDateFile.child(path);
        Intrinsics.checkNotNullExpressionValue(ref, "FirebaseRefs.zeroDateFile.child(path)");
        StorageMetadata uploadMetadata = metadata;
        UploadTask task;
        if (uploadMetadata == null) {
            byte[] data = this.bytes;
            task = ref.putBytes(data, null);
        } else {
            byte[] data = this.bytes;
            task = ref.putBytes(data, uploadMetadata);
        }
        Intrinsics.checkNotNullExpressionValue(task, "if (metadata == null) {\n\u2026, metadata)\n            }");
        // The upload is already running when the listeners are attached; a Task still calls
        // listeners added after it has completed.
        task.addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object res) {
                UploadTask.TaskSnapshot info = (UploadTask.TaskSnapshot) res;
                Intrinsics.checkNotNullExpressionValue(info, "it");
                StorageMetadata metadata = info.getMetadata();
                // Missing metadata on a finished upload throws NullPointerException here instead
                // of signalling the emitter.
                if (metadata == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(metadata, "it.metadata!!");
                // The result is the object's storage path from the upload metadata, not a download
                // URL; a null path becomes an empty string.
                String url = metadata.getPath();
                if (url == null) {
                    url = "";
                }
                emitter.onSuccess(url);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception it) {
                // A null exception throws rather than reaching emitter.onError.
                if (it == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // Failures are passed on unchanged as the Single's error.
                emitter.onError(it);
            }
        });
    }

    public StorageUploader(String path, StorageMetadata metadata, byte[] bytes) {
        this.path = path;
        this.metadata = metadata;
        this.bytes = bytes;
    }
}
