// Stand-in for Firebase Instance ID (not served): one local id and push token per install,
// made anew after deleteInstanceId.
package com.google.firebase.iid;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private volatile InstanceIdResult current;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (current == null) {
            String id = UUID.randomUUID().toString();
            current = new InstanceIdResult(id, "push-" + id);
        }
        return Tasks.forResult(current);
    }

    /** Blocking, like the real call, so it is refused on the main thread. */
    public void deleteInstanceId() throws IOException {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        current = null;
    }
}
