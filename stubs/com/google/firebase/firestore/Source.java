// Stand-in for Cloud Firestore (not served): where a read comes from; every source reads the same in-memory store.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT, SERVER, CACHE
}
