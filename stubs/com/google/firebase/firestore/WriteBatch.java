// Stand-in for Cloud Firestore (not served): writes that commit() applies to the in-memory store all at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * commit() applies all the writes at once under the store's lock. It returns a task that is
 * already complete, not one that finishes when a backend answers.
 */
public class WriteBatch {
    private interface Mutation {
        /** The new data of the document (null: deleted) from its current data (null: missing). */
        Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    private final List<String> paths = new ArrayList<>();
    private final List<Mutation> mutations = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    private WriteBatch add(DocumentReference reference, Mutation mutation) {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
        paths.add(reference.getPath());
        mutations.add(mutation);
        return this;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        Map<String, Object> plain = Values.toPlainMap(data);
        return add(documentRef, current -> Values.copyMap(plain));
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Values.get(fields, e.getKey()); // throws for an invalid field path
            fields.put(e.getKey(), Values.toPlain(e.getValue()));
        }
        String path = documentRef.getPath();
        return add(documentRef, current -> {
            if (current == null) {
                throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
            }
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                Values.set(current, e.getKey(), Values.copy(e.getValue()));
            }
            return current;
        });
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            Object key = moreFieldsAndValues[i];
            if (!(key instanceof String) && !(key instanceof FieldPath)) {
                throw new IllegalArgumentException("Excepted field name at argument position " + (i + 3) + " but got " + key + " in call to update.  The arguments to update should alternate between field names and values");
            }
            data.put(key.toString(), moreFieldsAndValues[i + 1]);
        }
        return update(documentRef, data);
    }

    public WriteBatch delete(DocumentReference documentRef) {
        return add(documentRef, current -> null);
    }

    public Task<Void> commit() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
        committed = true;
        synchronized (MemoryStore.LOCK) {
            Map<String, Map<String, Object>> staged = new LinkedHashMap<>();
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                Map<String, Object> current = staged.containsKey(path) ? staged.get(path) : Values.copyMap(MemoryStore.read(path));
                try {
                    staged.put(path, mutations.get(i).apply(current));
                } catch (FirebaseFirestoreException e) {
                    return Tasks.forException(e);
                }
            }
            MemoryStore.write(staged);
        }
        return Tasks.forResult(null);
    }
}
