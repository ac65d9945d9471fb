// Stand-in for Cloud Firestore (not served): a copy of one document as it was when read.
package com.google.firebase.firestore;

import java.util.Map;

/**
 * Holds only a copy of the data made at read time, with none of the library's snapshot metadata,
 * such as whether it came from the cache.
 */
public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return MemoryStore.lastSegment(path);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return Values.copyMap(data);
    }

    public Object get(String field) {
        if (data == null) {
            return null;
        }
        Object value = Values.get(data, field);
        return value == Values.MISSING ? null : Values.copy(value);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.convertToCustomClass(data, valueType);
    }
}
