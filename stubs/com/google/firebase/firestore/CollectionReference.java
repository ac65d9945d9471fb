// Stand-in for Cloud Firestore (not served): a collection of the in-memory store, queryable as a whole.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.util.Util;

/**
 * Each add() write has finished by the time it returns, whereas the library's task completes only
 * once the server accepts the write.
 */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return MemoryStore.lastSegment(collectionPath);
    }

    public String getPath() {
        return collectionPath;
    }

    public DocumentReference document(String id) {
        if (id == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        return new DocumentReference(firestore, MemoryStore.path(collectionPath + "/" + id, false));
    }

    public DocumentReference document() {
        return document(Util.autoId());
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        Task<Void> write = reference.set(data);
        return write.isSuccessful() ? Tasks.forResult(reference) : Tasks.forException(write.getException());
    }
}
