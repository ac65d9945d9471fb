// Stand-in for Cloud Firestore (not served): the handle that stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
