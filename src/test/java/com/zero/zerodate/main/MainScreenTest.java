/*
 * Robolectric tests of MainActivity's tabs. open() signs up a new user, builds the activity and
 * waits until its navController is set. put() writes a whole Firestore document under
 * meetyou/zerodate and drains the main looper, so store listeners have updated the bottom bar
 * before the next assert. The tests check the five tabs and the home start screen, that each tab
 * keeps its back stack, that badges count only the signed-in user's unread items, and whether the
 * update overlay appears for the stored androidLeastBuild.
 */
package com.zero.zerodate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavController;

import app.data.firebase.CloudRepository;
import app.data.firebase.Stores;
import app.model.UserProfile;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zero.zerodate.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private UserProfile me;
    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        me = Stores.signUp("+15552001", "Jo", "female", 631152000000L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // navController is filled in after setup, and the tests call getValue() on it, so they
        // wait until it is non-null.
        Stores.idleUntil(() -> activity.navController != null);
        return activity;
    }

    private static void put(String path, Object... keysAndValues) {
        Map<String, Object> data = new HashMap<>();
        // keysAndValues alternates key, value; an odd count throws ArrayIndexOutOfBoundsException
        // at i + 1, and a non-String key throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // set() replaces the whole document, so writing likes/l1 a second time replaces its unread
        // field rather than merging into it.
        FirebaseFirestore.getInstance().document("meetyou/zerodate/" + path).set(data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> to(String id) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        return user;
    }

    @Test
    public void opensOnTheHomeTabOfFiveTabs() {
        MainActivity activity = open();
        assertEquals(5, activity.bottomNavigationView.getMenu().size());
        assertEquals(R.id.home, activity.bottomNavigationView.getSelectedItemId());
        assertEquals(R.id.home_fragment, activity.navController.getValue().getCurrentDestination().getId());
        // No view tagged com.zero.loader is left in the container once the activity is open.
        assertNull(activity.container.findViewWithTag("com.zero.loader"));
        assertEquals(me.getId(), CloudRepository.INSTANCE.currentUser.getId());
        // Runs the rest of the lifecycle in order to check that teardown completes.
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void eachTabKeepsItsBackStack() {
        MainActivity activity = open();
        NavController home = activity.navController.getValue();
        // Navigating to the screen already shown pushes a second home entry, so the home stack
        // holds two entries before the tab switch.
        home.navigate(R.id.home_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        activity.bottomNavigationView.setSelectedItemId(R.id.chat);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.chats_fragment, activity.navController.getValue().getCurrentDestination().getId());
        activity.bottomNavigationView.setSelectedItemId(R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        // Back on home, exactly one pop succeeds, leaving the first home entry, and the second pop
        // fails; so the stack built before switching to chat survived the switch.
        assertTrue(activity.navController.getValue().popBackStack());
        assertFalse(activity.navController.getValue().popBackStack());
    }

    @Test
    public void badgesFollowUnreadConversationsLikesAndNotifications() {
        MainActivity activity = open();
        assertNull(activity.bottomNavigationView.getBadge(R.id.chat));
        // Chat badge: c1 and c2 belong to the user, so 2 + 3 = 5; c3's 7 is ignored because its
        // owner is someone else.
        put("conversations/c1", "owner", me.getId(), "isEmpty", false, "updatedAt", 2L, "unreadMessageCount", 2);
        put("conversations/c2", "owner", me.getId(), "isEmpty", false, "updatedAt", 1L, "unreadMessageCount", 3);
        put("conversations/c3", "owner", "someone-else", "isEmpty", false, "updatedAt", 1L, "unreadMessageCount", 7);
        // Relationship badge: l1 is unread and l2 is read, so the count is 1; the single unread
        // post notification gives the explore badge 1.
        put("likes/l1", "to", to(me.getId()), "createdAt", 1L, "unread", true);
        put("likes/l2", "to", to(me.getId()), "createdAt", 2L, "unread", false);
        put("postNotifications/n1", "to", to(me.getId()), "createdAt", 1L, "unread", true);
        assertEquals(5, activity.bottomNavigationView.getBadge(R.id.chat).getNumber());
        assertEquals(1, activity.bottomNavigationView.getBadge(R.id.relationship).getNumber());
        assertEquals(1, activity.bottomNavigationView.getBadge(R.id.explore).getNumber());
        // With no unread likes left, the badge is removed rather than shown as 0.
        put("likes/l1", "to", to(me.getId()), "createdAt", 1L, "unread", false);
        assertNull(activity.bottomNavigationView.getBadge(R.id.relationship));
    }

    @Test
    public void anOldBuildSeesTheUpdateOverlay() {
        // The test expects the update overlay when androidLeastBuild is 54.
        put("app/preferences", "androidLeastBuild", 54, "androidContainsAds", false);
        // Clears the cached preferences so the app reads the document just written.
        CloudRepository.INSTANCE.appPreferences = null;
        MainActivity activity = open();
        assertNotNull(activity.container.findViewById(R.id.go_update_button));
    }

    @Test
    public void theCurrentBuildSeesNoUpdateOverlay() {
        // With only the seed data in the store, the overlay stays hidden.
        MainActivity activity = open();
        assertNull(activity.container.findViewById(R.id.go_update_button));
    }
}
