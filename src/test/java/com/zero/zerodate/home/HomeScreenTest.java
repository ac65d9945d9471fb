/*
 * Exercises the home tab's user list under Robolectric against Firestore documents seeded under
 * meetyou/zerodate. It covers the saved filter, the filter screen, tapping a user, location
 * updates and ad rows. Seeding goes through user and put, which idle the main looper after each
 * write. open then signs up a female user, starts MainActivity and waits until a UsersFragment
 * appears anywhere in the fragment tree. Rows are read from the adapter's current list, where each
 * entry is an ItemAdPair whose first value is the user, or null for an ad.
 */
package com.zero.zerodate.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.BasicUserViewModel;
import app.data.firebase.CloudRepository;
import app.data.firebase.Stores;
import app.model.Filter;
import app.model.FilterCountry;
import app.tracking.PrefKeys;
import app.tracking.SharedPrefsStore;
import app.util.ItemAdPair;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.material.chip.Chip;
import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.ChipsFragment;
import com.zero.zerodate.common.fragment.StringPickerFragment;
import com.zero.zerodate.home.filter.FilterFragment;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.user.list.UsersFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private String me;

    /**
     * Arguments alternate key and value, and each key must be a String. An odd count throws at the
     * missing last value.
     */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    public static void put(String path, Map<String, Object> data) {
        FirebaseFirestore.getInstance().document("meetyou/zerodate/" + path).set(data);
        // The write task is not awaited; the main looper is idled right after it instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Nests the profile under userInfo with a fixed birthday, createdAt 1 and one shared
     * coordinate. Only gender, hidden, lastActive and countryCode vary between users.
     */
    static void user(String id, String gender, boolean hidden, long lastActive, String countryCode) {
        put("users/" + id, map("id", id, "userInfo", map("id", id, "name", "user " + id, "gender", gender,
                "isHidden", hidden, "birthday", 631152000000L, "profilePhoto", "images/" + id + ".jpg",
                "lastActive", lastActive, "createdAt", 1L, "location", map("countryCode", countryCode, "country", countryCode,
                        "city", "city " + id, "coordinate", map("latitude", 1.0, "longitude", 1.0)))));
    }

    /**
     * Depth first: each fragment is checked before its children, and the first match in manager
     * order wins. Returns null when none matches.
     */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The user ids of the list's rows, ad rows as "ad". */
    public static List<String> rows(UsersFragment users) {
        List<String> ids = new ArrayList<>();
        for (Object row : users.adapter.getCurrentList()) {
            // A null first value marks an ad row.
            BasicUserViewModel user = (BasicUserViewModel) ((ItemAdPair<?, ?>) row).first;
            ids.add(user == null ? "ad" : user.id);
        }
        return ids;
    }

    private MainActivity open() {
        me = Stores.signUp("+15553001", "Jo", "female", 631152000000L).getId();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stores.idleUntil(() -> find(activity.getSupportFragmentManager(), UsersFragment.class) != null);
        return activity;
    }

    private UsersFragment list(MainActivity activity) {
        return find(activity.getSupportFragmentManager(), UsersFragment.class);
    }

    @Test
    public void listsTheUsersOfTheSavedFilterNewestActiveFirst() {
        user("m1", "male", false, 200L, "US");
        user("m2", "male", false, 300L, "US");
        user("m3", "male", false, 400L, "CN");
        user("m4", "male", true, 500L, "US");
        user("f1", "female", false, 600L, "US");
        FilterCountry us = new FilterCountry();
        us.code = "US";
        us.name = "美国";
        // The filter is stored before the activity opens, so the list's first load can read it.
        new SharedPrefsStore(RuntimeEnvironment.getApplication())
                .put(PrefKeys.selectedFilter, new Filter("male", null, Arrays.asList(us), Filter.OrderType.LastActive));
        MainActivity activity = open();
        // The saved filter keeps male users in US, so m3 (CN), hidden m4 and female f1 drop out.
        // LastActive order puts m2 (300) before m1 (200).
        Stores.idleUntil(() -> !rows(list(activity)).isEmpty());
        assertEquals(Arrays.asList("m2", "m1"), rows(list(activity)));
    }

    @Test
    public void choosingACountryOnTheFilterScreenChangesTheList() {
        user("m1", "male", false, 200L, "US");
        user("m2", "male", false, 300L, "CN");
        MainActivity activity = open();
        // With no saved filter, both male users are listed at first, whatever their country.
        Stores.idleUntil(() -> rows(list(activity)).size() == 2);
        HomeFragment home = find(activity.getSupportFragmentManager(), HomeFragment.class);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        Stores.idleUntil(() -> find(activity.getSupportFragmentManager(), FilterFragment.class) != null);
        FilterFragment filter = find(activity.getSupportFragmentManager(), FilterFragment.class);
        filter.requireView().findViewById(R.id.country_field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The country field opens a ChipsFragment dialog. The chip is found by its shown name 美国,
        // the name the first list test gives code US.
        ChipsFragment chips = find(filter.getChildFragmentManager(), ChipsFragment.class);
        chip((ViewGroup) chips.requireDialog().getWindow().getDecorView(), "美国").performClick();
        ((AlertDialog) chips.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("美国", ((TextView) filter.requireView().findViewById(R.id.country_field)).getText().toString());
        // An empty StringPickerFragment is shown and confirmed before done, so pressing OK on a
        // picker with no items must not throw.
        StringPickerFragment empty = StringPickerFragment.Companion.newInstance(new ArrayList<>(), "", null);
        empty.show(filter.getChildFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) empty.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        // Only m1 is in the chosen country.
        Stores.idleUntil(() -> list(activity) != null && rows(list(activity)).equals(Arrays.asList("m1")));
    }

    /**
     * Searches the view tree for the first Chip whose text equals the given text. A subtree
     * holding the match is searched a second time to return it.
     */
    static Chip chip(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Chip && ((Chip) child).getText().toString().equals(text)) return (Chip) child;
            if (child instanceof ViewGroup && chip((ViewGroup) child, text) != null) return chip((ViewGroup) child, text);
        }
        return null;
    }

    @Test
    public void aSignedUpUserIsListedAndATapRecordsTheVisitAndOpensTheProfile() {
        // The later sign-up in open is the one kept in me, so the visit is expected as me_max.
        String max = Stores.signUp("+15553002", "Max", "male", 631152000000L).getId();
        MainActivity activity = open();
        Stores.idleUntil(() -> !rows(list(activity)).isEmpty());
        NavController home = activity.navController.getValue();
        StandInNavigator navigator = StandInNavigator.install(home);
        tapRow(list(activity), 0);
        Stores.idleUntil(() -> Stores.doc("visitors/" + me + "_" + max).exists());
        assertEquals(R.id.other_resume_fragment, navigator.target);
        assertEquals("Max", navigator.arguments.getString("userName"));
        // The other argument is a string that must contain Max's id in quotes.
        assertTrue(navigator.arguments.getString("other").contains("\"" + max + "\""));
    }

    public static View row(UsersFragment users, int position) {
        RecyclerView recyclerView = (RecyclerView) users.getView();
        // Scrolling first lets an off-screen row get bound; the holder is looked up again after
        // the wait.
        recyclerView.scrollToPosition(position);
        Stores.idleUntil(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(UsersFragment users, int position) {
        row(users, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the fragment navigator's place in a tab, so that navigating to a screen the build doesn't
     * hold yet records its destination and arguments instead of opening it.
     */
    @Navigator.Name("fragment")
    public static class StandInNavigator extends Navigator<FragmentNavigator.Destination> {
        /**
         * Destination id and arguments of the latest navigate call; they stay zero and null until
         * one happens.
         */
        public int target;
        public Bundle arguments;

        public static StandInNavigator install(NavController controller) {
            StandInNavigator navigator = new StandInNavigator();
            // A navigator added under an existing name replaces the one registered before. The
            // annotation files this one under "fragment".
            controller.getNavigatorProvider().addNavigator(navigator);
            return navigator;
        }

        @NonNull
        @Override
        public FragmentNavigator.Destination createDestination() {
            return new FragmentNavigator.Destination(this);
        }

        @Nullable
        @Override
        public NavDestination navigate(@NonNull FragmentNavigator.Destination destination, @Nullable Bundle args,
                @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
            target = destination.getId();
            arguments = args;
            // Returning the destination rather than null tells NavController that navigation took
            // place.
            return destination;
        }

        @Override
        public boolean popBackStack() {
            // Every pop is reported as done, with nothing to undo.
            return true;
        }
    }

    @Test
    public void aFixFarFromTheStoredLocationIsGeocodedAndSaved() {
        // The permission is granted before open, so the home screen may register for location
        // updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = open();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location tokyo = new Location(LocationManager.GPS_PROVIDER);
        tokyo.setLatitude(35.68);
        tokyo.setLongitude(139.69);
        // The simulated location goes to the registered listeners. The wait ends once the stored
        // city reads Tokyo, and the country code must then be JP.
        shadowOf(locationManager).simulateLocation(tokyo);
        Stores.idleUntil(() -> "Tokyo".equals(Stores.doc("users/" + me).get("userInfo.location.city")));
        assertEquals("JP", Stores.doc("users/" + me).get("userInfo.location.countryCode"));
        // A copy is kept, so later removals cannot change the list being compared.
        List<LocationListener> listening = new ArrayList<>(shadowOf(locationManager).getLocationUpdateListeners());
        assertFalse(listening.isEmpty());
        // Popping home inclusively takes it off the back stack. Afterwards none of the listeners
        // held before may still be registered.
        activity.navController.getValue().navigate(R.id.filter_fragment, null, new NavOptions.Builder().setPopUpTo(R.id.home_fragment, true).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Collections.disjoint(listening, shadowOf(locationManager).getLocationUpdateListeners()));
    }

    @Test
    public void aListWithAdsShowsAnAdRow() {
        for (int i = 1; i <= 6; i++) {
            user("m" + i, "male", false, 100L * i, "US");
        }
        MainActivity activity = open();
        Stores.idleUntil(() -> rows(list(activity)).contains("ad"));
        // Six users with lastActive 100 to 600 are listed newest first. The ad row sits at
        // position 5, after five users, which leaves m1 last.
        assertEquals(Arrays.asList("m6", "m5", "m4", "m3", "m2", "ad", "m1"), rows(list(activity)));
        View adRow = row(list(activity), 5);
        assertEquals("广告 1", ((TextView) ((ViewGroup) adRow.findViewById(R.id.template_view)).getChildAt(0)).getText().toString());
        // The loaded ad fills template_view, whose first child shows the ad text, and the
        // placeholder must be hidden.
        assertEquals(View.INVISIBLE, adRow.findViewById(R.id.ad_placeholder).getVisibility());
    }

    @Test
    public void aConfigWithoutAdsShowsNoAdRow() {
        for (int i = 1; i <= 6; i++) {
            user("m" + i, "male", false, 100L * i, "US");
        }
        // Turns off androidContainsAds in the seeded app preferences before the activity starts.
        FirebaseFirestore.getInstance().document("meetyou/zerodate/app/preferences").update("androidContainsAds", false);
        MainActivity activity = open();
        Stores.idleUntil(() -> CloudRepository.INSTANCE.appPreferences != null && !rows(list(activity)).isEmpty());
        // Another half second passes after both are ready, so an ad row added late would still
        // show up before the assertion.
        long end = System.currentTimeMillis() + 500;
        Stores.idleUntil(() -> System.currentTimeMillis() > end);
        // Same six users in the same order, with no ad entry.
        assertEquals(Arrays.asList("m6", "m5", "m4", "m3", "m2", "m1"), rows(list(activity)));
    }
}
