// Stand-in for Firebase Cloud Messaging's service (not served): the platform starts the app's
// service with a MESSAGING_EVENT intent, carrying either a new push token or a message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";
    static final String TOKEN = "token";

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            if (extras.containsKey(TOKEN)) {
                onNewToken(extras.getString(TOKEN));
            } else {
                onMessageReceived(new RemoteMessage(extras));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hands a token or a message to the app's messaging service, as the platform does. */
    public static void deliver(Context context, Bundle extras) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (!services.isEmpty()) {
            intent.setClassName(context, services.get(0).serviceInfo.name);
        }
        context.startService(intent.putExtras(extras));
    }

    /** A push message for a token: this device shows it if the token is its own. */
    public static void send(String token, String title, String body) {
        if (token.equals(FirebaseInstanceId.getInstance().peekToken())) {
            Bundle extras = new Bundle();
            extras.putString("gcm.notification.title", title);
            extras.putString("gcm.notification.body", body);
            deliver(FirebaseApp.getInstance().getApplicationContext(), extras);
        }
    }

    public static void deliverToken(Context context, String token) {
        Bundle extras = new Bundle();
        extras.putString(TOKEN, token);
        deliver(context, extras);
    }
}
