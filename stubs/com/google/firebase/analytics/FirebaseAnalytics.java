// Stand-in for Firebase Analytics (not served): keeps the events it is given, in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The logged event names, oldest first, and their parameters at the same index. */
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> parameters = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
        parameters.add(params);
    }
}
