/*
 * Handles Firebase Cloud Messaging callbacks. onMessageReceived turns a message's notification
 * payload into a local notification on the "messages" channel. onNewToken fetches the instance id
 * again and passes the result to a shared completion listener.
 */
package com.zero.zerodate.common.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.tracking.TaskCompleteListener;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zero.zerodate.R;
import com.zero.zerodate.main.LoadingActivity;

/**
 * A new push token is saved on the signed-in user; an incoming message is shown as a notification
 * that opens the app.
 */
public final class MessagingService extends FirebaseMessagingService {
  @Override
  public void onMessageReceived(RemoteMessage message) {
    RemoteMessage.Notification content = message.getNotification();
    // Data-only messages have no notification payload, so they produce no notification.
    if (content == null) {
      return;
    }
    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // Notification channels exist only from API 26 (O); creating a channel whose id already exists
    // does not add a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      manager.createNotificationChannel(new NotificationChannel("messages", getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_DEFAULT));
    }
    // Request code 0 and the same intent are used every time, so every notification shares one
    // PendingIntent that opens LoadingActivity.
    PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, LoadingActivity.class), PendingIntent.FLAG_IMMUTABLE);
    // The id is the current time in milliseconds cut to its low 32 bits, so it can be negative;
    // messages that arrive at different times usually get different ids and stack up instead of
    // replacing each other.
    NotificationManagerCompat.from(this).notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(this, "messages")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(content.getTitle())
        .setContentText(content.getBody())
        .setContentIntent(open)
        .setAutoCancel(true)
        .build());
  }

  @Override
  public void onNewToken(String token) {
    // The token argument is not read; the instance id is requested again and its completion goes
    // to TaskCompleteListener.instance.
    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TaskCompleteListener.instance);
  }
}
