package com.zero.zerodate.common.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Messages delivered to this service reach no other app code.
 */
public final class MessagingService extends FirebaseMessagingService {
  @Override
  public void onMessageReceived(RemoteMessage message) {
    // Incoming messages are ignored.
  }
}
