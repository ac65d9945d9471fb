// Stand-in for Firebase Instance ID (not served): one local id and push token per install,
// made anew after deleteInstanceId; a new token is handed to the app's messaging service.
package com.google.firebase.iid;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;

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
            FirebaseMessagingService.deliverToken(FirebaseApp.getInstance().getApplicationContext(), current.getToken());
        }
        return Tasks.forResult(current);
    }

    /** This install's token, if it has one yet. */
    public String peekToken() {
        InstanceIdResult result = current;
        return result == null ? null : result.getToken();
    }

    /** Blocking, like the real call, so it is refused on the main thread. */
    public void deleteInstanceId() throws IOException {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        current = null;
    }
}
