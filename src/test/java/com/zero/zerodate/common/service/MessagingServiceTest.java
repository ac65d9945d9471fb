/*
 * Checks the app's messaging service under Robolectric in two ways: a signed-in user's instance
 * token must reach their user document, and a message sent to them must become a notification.
 * Robolectric queues the service starts the app asks for instead of running them, so
 * runStartedServices replays them into MessagingService. registeredToken relies on that to get the
 * token stored before any message is sent.
 */
package com.zero.zerodate.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.data.firebase.CloudRepository;
import app.data.firebase.ConversationRepository;
import app.data.firebase.IdRequestMapper;
import app.data.firebase.MapsRequestMapper;
import app.data.firebase.Stores;
import app.model.ChatMessage;
import app.model.User;
import app.model.UserProfile;

import com.google.firebase.firestore.util.Util;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the app's messaging service with the intents the platform was asked to deliver. */
    private void runStartedServices() {
        // Each queued intent is taken once, so the loop ends when the queue is empty. A start
        // queued while a service runs is picked up by the same loop.
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(MessagingService.class, intent).create().startCommand(0, 1);
        }
    }

    private String registeredToken(UserProfile me) {
        CloudRepository.INSTANCE.currentUser = me;
        // getResult is read at once, so the token task must already be complete here; the Tasks
        // API throws otherwise.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        runStartedServices();
        // The token counts as registered only when fcmTokens is a list holding it; any other shape
        // of the field keeps the condition false.
        Stores.idleUntil(() -> {
            Object tokens = Stores.doc("users/" + me.getId()).get("fcmTokens");
            return tokens instanceof List && ((List<?>) tokens).contains(token);
        });
        return token;
    }

    @Test
    public void aNewTokenLandsOnTheSignedInUser() {
        UserProfile me = Stores.signUp("+15553001", "Kim", "female", 631152000000L);
        String token = registeredToken(me);
        assertTrue(((List<?>) Stores.doc("users/" + me.getId()).get("fcmTokens")).contains(token));
    }

    @Test
    public void anIncomingMessageIsShownAsANotification() {
        UserProfile me = Stores.signUp("+15553002", "Lea", "female", 631152000000L);
        registeredToken(me);
        // The sender copies the signed-in profile and then takes its own id and name, so the
        // notification title can only come from "Max".
        User sender = new User(me);
        sender.setId("sender-1");
        sender.setName("Max");
        ConversationRepository conversations = new ConversationRepository();
        Stores.await(CloudRepository.INSTANCE.getAuthToken().flatMap(new MapsRequestMapper<>(conversations, sender, me.getBasic())));
        ChatMessage message = ChatMessage.Companion.textMessage(Util.autoId(), sender, me.getBasic(), "hello Lea");
        Stores.await(CloudRepository.INSTANCE.getAuthToken().flatMap(new IdRequestMapper<>(conversations, message)));
        runStartedServices();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must result, titled with the sender's name and carrying the
        // message text.
        assertEquals(1, shown.size());
        assertEquals("Max", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("hello Lea", shadowOf(shown.get(0)).getContentText().toString());
    }
}
