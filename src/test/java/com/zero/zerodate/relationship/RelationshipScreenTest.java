/*
 * Robolectric tests of the relationship tab's four pages and of the blocked list. Helpers write
 * like, visitor and block documents keyed <from>_<to> through HomeScreenTest.put. page() selects a
 * tab, waits until its fragment shows rows or its empty-list text, and returns the row ids. As the
 * tests assert, page 0 holds likes received, 1 likes sent, 2 mutual likes and 3 visitors to the
 * signed-in user; documents between other users appear nowhere. Taps are checked through a
 * navigator installed on the NavController, which records the target and arguments of the tap.
 */
package com.zero.zerodate.relationship;

import static com.zero.zerodate.home.HomeScreenTest.find;
import static com.zero.zerodate.home.HomeScreenTest.map;
import static com.zero.zerodate.home.HomeScreenTest.put;
import static com.zero.zerodate.home.HomeScreenTest.rows;
import static com.zero.zerodate.home.HomeScreenTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;

import app.data.firebase.Stores;

import com.zero.zerodate.R;
import com.zero.zerodate.home.HomeScreenTest.StandInNavigator;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.user.list.UsersFragment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelationshipScreenTest {
    private String me;

    private static Map<String, Object> person(String id) {
        // Builds the nested user map a like, visit or block stores for one side, with the id, a
        // name and a photo path made from that id.
        return map("id", id, "name", "user " + id, "profilePhoto", "images/" + id + ".jpg", "birthday", 631152000000L);
    }

    private static void like(String from, String to, long createdAt, boolean eachOther) {
        // Every like is written unread; likeEachOther marks it as part of a mutual like.
        put("likes/" + from + "_" + to, map("from", person(from), "to", person(to), "createdAt", createdAt,
                "unread", true, "likeEachOther", eachOther));
    }

    private void signUp() {
        me = Stores.signUp("+15554001", "Jo", "female", 631152000000L).getId();
    }

    private MainActivity openTab() {
        return Stores.openMainTab(R.id.relationship);
    }

    /** The rows of the tab's page once it has loaded. */
    private static List<String> page(MainActivity activity, int tab) {
        MyRelationshipsFragment relationships = find(activity.getSupportFragmentManager(), MyRelationshipsFragment.class);
        // Selecting the tab creates its page, and the looper is drained before the page is looked
        // up.
        relationships.tabsView.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        Stores.idleUntil(() -> loaded(pageOf(relationships, tab)));
        return rows(usersOf(pageOf(relationships, tab)));
    }

    private static Fragment pageOf(MyRelationshipsFragment relationships, int tab) {
        for (Fragment page : relationships.getChildFragmentManager().getFragments()) {
            // Tab 3 is VisitorsFragment; tabs 0 to 2 are LikesFragments whose likesFragmentType
            // argument equals the tab index. Returns null until the page exists.
            if (tab == 3 ? page instanceof VisitorsFragment
                    : page instanceof LikesFragment && page.getArguments().getInt("likesFragmentType") == tab) {
                return page;
            }
        }
        return null;
    }

    /** The page shows its users, or its empty-list text. */
    private static boolean loaded(Fragment page) {
        // An empty page counts as loaded once its placeholder is visible, so page 2 with no rows
        // can finish loading.
        return page != null && page.getView() != null && (!usersOf(page).adapter.getCurrentList().isEmpty()
                || page.getView().findViewById(R.id.placeholder_view).getVisibility() == View.VISIBLE);
    }

    private static UsersFragment usersOf(Fragment page) {
        return (UsersFragment) page.getChildFragmentManager().findFragmentById(R.id.users_fragment);
    }

    @Test
    public void eachTabShowsTheSignedInUsersLikesAndVisits() {
        signUp();
        like("a", me, 1L, false);
        like(me, "b", 2L, false);
        // A like between two other users, or a visit by the signed-in user, must appear on none of
        // the pages.
        like("x", "y", 3L, false);
        put("visitors/c_" + me, map("from", person("c"), "to", person(me), "createdAt", 4L));
        put("visitors/" + me + "_e", map("from", person(me), "to", person("e"), "createdAt", 5L));
        MainActivity activity = openTab();
        assertEquals(Collections.singletonList("a"), page(activity, 0));
        assertEquals(Collections.singletonList("b"), page(activity, 1));
        // Neither of the user's likes has likeEachOther set, so the mutual page is empty.
        assertEquals(Collections.emptyList(), page(activity, 2));
        assertEquals(Collections.singletonList("c"), page(activity, 3));
    }

    @Test
    public void aTapOnAnUnreadLikeMarksItReadOpensTheProfileAndClearsTheBadge() {
        signUp();
        like("a", me, 1L, false);
        MainActivity activity = openTab();
        page(activity, 0);
        assertEquals(1, activity.bottomNavigationView.getBadge(R.id.relationship).getNumber());
        // Installed after the page has loaded, so the tap's navigation is recorded in the
        // navigator instead of opening the profile.
        StandInNavigator navigator = StandInNavigator.install(activity.navController.getValue());
        MyRelationshipsFragment relationships = find(activity.getSupportFragmentManager(), MyRelationshipsFragment.class);
        tapRow(usersOf(pageOf(relationships, 0)), 0);
        // The tap marks the like read in the store.
        Stores.idleUntil(() -> Boolean.FALSE.equals(Stores.doc("likes/a_" + me).get("unread")));
        // The badge follows the store's listeners, which may run a little after the write.
        Stores.idleUntil(() -> activity.bottomNavigationView.getBadge(R.id.relationship) == null);
        assertEquals(R.id.loading_resume_fragment, navigator.target);
        assertEquals("a", navigator.arguments.getString("otherId"));
        assertNull(activity.bottomNavigationView.getBadge(R.id.relationship));
    }

    @Test
    public void aMutualLikeShowsUnderLikeEachOther() {
        signUp();
        // Both directions of the mutual like are stored, but d appears as one row; the one-sided
        // like to b stays off this page.
        like(me, "d", 1L, true);
        like("d", me, 2L, true);
        like(me, "b", 3L, false);
        MainActivity activity = openTab();
        assertEquals(Collections.singletonList("d"), page(activity, 2));
    }

    @Test
    public void theBlockedListShowsTheBlockedUsersAndATapOpensTheProfile() {
        signUp();
        // me_z is a block by the user and x_me a block of the user; only z should be listed.
        put("blocks/" + me + "_z", map("from", person(me), "to", person("z"), "createdAt", 1L));
        put("blocks/x_" + me, map("from", person("x"), "to", person(me), "createdAt", 2L));
        MainActivity activity = openTab();
        // The settings screen (me tab) opens the blocked list as blocks_fragment with this action.
        NavController controller = activity.navController.getValue();
        FragmentNavigator.Destination blocks = controller.getNavigatorProvider().getNavigator(FragmentNavigator.class).createDestination();
        // The destination gets a fresh id from View.generateViewId and carries the action that a
        // tap in BlocksFragment follows to the profile loader.
        blocks.setId(View.generateViewId());
        blocks.setClassName(BlocksFragment.class.getName());
        blocks.putAction(R.id.action_relationships_fragment_to_loading_resume_fragment, new NavAction(R.id.loading_resume_fragment));
        controller.getGraph().addDestination(blocks);
        controller.navigate(blocks.getId());
        // Waits until the blocked list exists and has loaded its rows.
        Stores.idleUntil(() -> find(activity.getSupportFragmentManager(), BlocksFragment.class) != null
                && loaded(find(activity.getSupportFragmentManager(), BlocksFragment.class)));
        BlocksFragment blocked = find(activity.getSupportFragmentManager(), BlocksFragment.class);
        assertEquals(Collections.singletonList("z"), rows(usersOf(blocked)));
        StandInNavigator navigator = StandInNavigator.install(controller);
        tapRow(usersOf(blocked), 0);
        assertEquals(R.id.loading_resume_fragment, navigator.target);
        assertEquals("z", navigator.arguments.getString("otherId"));
    }
}
