// Stand-in for Cloud Firestore (not served): the entry point to one in-memory document store per process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, MemoryStore.path(collectionPath, true));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, MemoryStore.path(documentPath, false));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public FirebaseApp getApp() {
        return FirebaseApp.getInstance();
    }

    /** Empties the whole store and drops all snapshot listeners (used to reset state between tests). */
    public Task<Void> clearPersistence() {
        MemoryStore.clear();
        return Tasks.forResult(null);
    }
}
