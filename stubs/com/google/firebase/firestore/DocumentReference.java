// Stand-in for Cloud Firestore (not served): a document of the in-memory store; reads and writes happen at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Each returned task has already finished, whereas the library's writes finish only once the
 * server confirms them.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return MemoryStore.lastSegment(path);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        return new CollectionReference(firestore, MemoryStore.path(path + "/" + collectionPath, true));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /**
     * The source is ignored, so Source.CACHE never fails here for a document that is absent from
     * the cache.
     */
    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    public Task<Void> set(Object data) {
        return new WriteBatch(firestore).set(this, data).commit();
    }

    public Task<Void> update(Map<String, Object> data) {
        return new WriteBatch(firestore).update(this, data).commit();
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return new WriteBatch(firestore).update(this, field, value, moreFieldsAndValues).commit();
    }

    public Task<Void> delete() {
        return new WriteBatch(firestore).delete(this).commit();
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return MemoryStore.listen(path, null, this::snapshot, listener);
    }

    DocumentSnapshot snapshot() {
        synchronized (MemoryStore.LOCK) {
            return new DocumentSnapshot(firestore, path, Values.copyMap(MemoryStore.read(path)));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
