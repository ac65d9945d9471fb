// Stand-in for Firebase Storage's reference (not served): a path in the in-memory bucket.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        storage.files.put(path, bytes.clone());
        StorageMetadata stored = new StorageMetadata(path, metadata == null ? null : metadata.getContentType());
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(stored)));
    }

    /**
     * maxDownloadSizeBytes is ignored here; Firebase fails the task when the object is larger.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = storage.read(path);
        if (bytes == null) {
            // Firebase fails with a StorageException (object not found) instead.
            return Tasks.forException(new FileNotFoundException(path));
        }
        return Tasks.forResult(bytes.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && ((StorageReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
