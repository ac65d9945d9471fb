// Stand-in for Cloud Firestore (not served): the one in-memory document store of the process and its snapshot listeners.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * Reads and writes go to one process-wide map, with no security rules, offline cache or
 * pending-write state, so nothing here is refused for lack of permission or network as it can be
 * in the library.
 */
final class MemoryStore {
    /** Guards the documents and the listeners. */
    static final Object LOCK = new Object();
    private static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    private static final List<Registration> LISTENERS = new ArrayList<>();

    private MemoryStore() {
    }

    /** Checks a slash-separated path: collections have an odd number of segments, documents an even one. */
    static String path(String path, boolean collection) {
        if (path == null) {
            throw new NullPointerException("Provided path must not be null.");
        }
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        if ((segments.length % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document") + " reference. "
                    + (collection ? "Collection" : "Document") + " references must have an " + (collection ? "odd" : "even")
                    + " number of segments, but " + path + " has " + segments.length);
        }
        return path;
    }

    static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The stored data of a document (not a copy), or null. Hold LOCK. */
    static Map<String, Object> read(String path) {
        return DOCS.get(path);
    }

    /** The documents directly in a collection, by path (not copies). Hold LOCK. */
    static List<Map.Entry<String, Map<String, Object>>> children(String collection) {
        List<Map.Entry<String, Map<String, Object>>> result = new ArrayList<>();
        // '0' follows '/', so this range holds every path below the collection
        for (Map.Entry<String, Map<String, Object>> e : DOCS.subMap(collection + "/", collection + "0").entrySet()) {
            if (e.getKey().indexOf('/', collection.length() + 1) < 0) {
                result.add(e);
            }
        }
        return result;
    }

    /** Stores new document data (null deletes) and tells the listeners that see a change. Hold LOCK. */
    static void write(Map<String, Map<String, Object>> changes) {
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : changes.entrySet()) {
            Map<String, Object> old = e.getValue() == null ? DOCS.remove(e.getKey()) : DOCS.put(e.getKey(), e.getValue());
            if (!Objects.equals(old, e.getValue())) {
                changed.add(e.getKey());
            }
        }
        for (Registration r : new ArrayList<>(LISTENERS)) {
            for (String path : changed) {
                if (path.equals(r.documentPath) || path.substring(0, path.lastIndexOf('/')).equals(r.collectionPath)) {
                    r.deliver();
                    break;
                }
            }
        }
    }

    /** Empties the store and drops every listener. */
    static void clear() {
        // The library's clearPersistence works only while its instance is terminated, and it
        // leaves listeners alone, whereas here the store is emptied at any time and every listener
        // goes silent.
        synchronized (LOCK) {
            DOCS.clear();
            for (Registration r : LISTENERS) {
                r.active = false;
            }
            LISTENERS.clear();
        }
    }

    static <T> ListenerRegistration listen(String documentPath, String collectionPath, Supplier<T> snapshot, EventListener<T> listener) {
        if (listener == null) {
            throw new NullPointerException("Provided EventListener must not be null.");
        }
        Registration r = new Registration(documentPath, collectionPath, snapshot, listener);
        synchronized (LOCK) {
            LISTENERS.add(r);
            r.deliver();
        }
        return r;
    }

    private static final class Registration implements ListenerRegistration {
        final String documentPath;
        final String collectionPath;
        private final Supplier<?> snapshot;
        @SuppressWarnings("rawtypes")
        private final EventListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        volatile boolean active = true;
        private Object lastContents;
        private boolean delivered;

        Registration(String documentPath, String collectionPath, Supplier<?> snapshot, EventListener<?> listener) {
            this.documentPath = documentPath;
            this.collectionPath = collectionPath;
            this.snapshot = snapshot;
            this.listener = listener;
        }

        /** Posts a fresh snapshot unless it shows the same as the last one. Hold LOCK. */
        @SuppressWarnings("unchecked")
        void deliver() {
            final Object value = snapshot.get();
            Object contents = contents(value);
            if (delivered && Objects.equals(contents, lastContents)) {
                return;
            }
            delivered = true;
            lastContents = contents;
            handler.post(() -> {
                if (active) {
                    // The error is always null here, while the library can report a failure, such
                    // as a denied permission, and then stop the listener.
                    listener.onEvent(value, null);
                }
            });
        }

        private static Object contents(Object value) {
            if (value instanceof DocumentSnapshot) {
                DocumentSnapshot d = (DocumentSnapshot) value;
                return Arrays.asList(d.getReference().getPath(), d.getData());
            }
            List<Object> list = new ArrayList<>();
            for (DocumentSnapshot d : ((QuerySnapshot) value).getDocuments()) {
                list.add(contents(d));
            }
            return list;
        }

        @Override
        public void remove() {
            active = false;
            synchronized (LOCK) {
                LISTENERS.remove(this);
            }
        }
    }
}
