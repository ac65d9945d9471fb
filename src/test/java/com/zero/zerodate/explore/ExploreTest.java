/*
 * Drives the main activity's explore tab under Robolectric, with posts and preferences written
 * straight into Firestore under meetyou/zerodate. After each action it checks both what the
 * timeline shows and what the store holds. Every test goes through open, which signs up a female
 * user, runs the seed, opens the tab and waits for a non-empty feed, so each seed must yield at
 * least one visible post. The helpers read the feed from the timeline adapter's current list and
 * lay out the RecyclerView to reach a row's views. They also pick More-sheet actions and confirm
 * dialogs.
 */
package com.zero.zerodate.explore;

import static app.data.firebase.Stores.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.firebase.FirebaseRefs;
import app.data.firebase.Stores;
import app.timeline.PostItem;
import app.timeline.TimelineAdapter;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.BottomSheetFragment;
import com.zero.zerodate.common.fragment.ImagesPickerFragment;
import com.zero.zerodate.explore.filter.PostFilterFragment;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.report.ReportFragment;
import com.stfalcon.chatkit.messages.MessageInput;
import com.zero.zerodate.user.post.EmojiPostFragment;
import com.zero.zerodate.user.post.OtherPostFragment;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    /**
     * Set by open; current and the tests reach the screen through it.
     */
    private MainActivity activity;
    /**
     * Id of the signed-up user. It is assigned before the seed runs so seeds can write her own
     * posts and preferences.
     */
    private String me;

    /** Jo (female) signed in on the explore tab; posts and preferences are put first. */
    private ExploreFragment open(Runnable seed) {
        me = Stores.signUp("+15554001", "Jo", "female", 631152000000L).getId();
        // The seed runs after sign-up, so me is known, and before the tab opens, so the feed's
        // first load already sees the data.
        seed.run();
        activity = Stores.openMainTab(R.id.explore);
        ExploreFragment explore = (ExploreFragment) current();
        // open returns only once the feed lists a post; a seed whose posts are all filtered out
        // keeps this condition false.
        Stores.idleUntil(() -> !shownPosts(explore).isEmpty());
        return explore;
    }


    private Fragment current() {
        return Stores.currentScreen(activity);
    }

    private static void put(String path, Map<String, Object> data) {
        // The returned write task is not awaited, so readers see the document only after later
        // idling.
        FirebaseFirestore.getInstance().document("meetyou/zerodate/" + path).set(data);
    }

    /**
     * Every seeded author shares one birthday, and the name equals the id.
     */
    private static Map<String, Object> user(String id, String gender) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("name", id);
        user.put("gender", gender);
        user.put("birthday", 631152000000L);
        user.put("profilePhoto", "images/" + id + ".jpg");
        return user;
    }

    private static void post(String id, Map<String, Object> user, String type, long createdAt) {
        Map<String, Object> post = new HashMap<>();
        post.put("user", user);
        post.put("type", type);
        post.put("text", "text of " + id);
        // Each post has normalizedAge 3 and zero counts; only user, type, text and createdAt vary.
        // createdAt sets the feed order, newest first: 5 before 1 in the first test.
        post.put("normalizedAge", 3);
        post.put("createdAt", createdAt);
        post.put("likesCount", 0);
        post.put("commentsCount", 0);
        put("posts/" + id, post);
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.timeline_view);
    }

    /**
     * Items without a post are skipped, so the result holds post ids only, in display order.
     */
    private static List<String> shownPosts(Fragment fragment) {
        TimelineAdapter adapter = (TimelineAdapter) list(fragment).getAdapter();
        List<String> ids = new ArrayList<>();
        for (PostItem item : adapter.getCurrentList()) {
            if (item.post != null) ids.add(item.post.getId());
        }
        return ids;
    }

    private static RecyclerView.ViewHolder row(Fragment fragment, int position) {
        RecyclerView view = list(fragment);
        // RecyclerView creates view holders only during layout, and nothing lays it out here. So
        // it is measured and laid out at 1080x1920 before the lookup. A position outside that area
        // still yields null.
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position);
    }

    private static DocumentSnapshot doc(String path) {
        return Stores.doc(path);
    }

    /** Opens the row's More sheet and picks the action with that title, as a tap on it does. */
    private static void choose(ExploreFragment explore, int position, int title) {
        row(explore, position).itemView.findViewById(R.id.more_button).performClick();
        idle();
        // The sheet is taken as the last child fragment, which relies on the More click having
        // just added it.
        BottomSheetFragment sheet = (BottomSheetFragment) explore.getChildFragmentManager().getFragments().get(explore.getChildFragmentManager().getFragments().size() - 1);
        // The titles come from the sheet's actionTitlesParam argument. The wanted title must be
        // among them, and its index there is what onActionSelected receives.
        List<String> titles = Arrays.asList(sheet.requireArguments().getStringArray("actionTitlesParam"));
        String text = explore.getString(title);
        assertTrue(titles.contains(text));
        sheet.dismiss();
        explore.onActionSelected(text, titles.indexOf(text));
    }

    private static void confirm() {
        // Idling first lets the action's dialog appear, so the latest dialog is the confirmation
        // just shown.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theFeedShowsTheFiltersPostsAndDropsABlockedOne() {
        ExploreFragment explore = open(() -> {
            post("shown", user("u1", "male"), "other", 5);
            post("wrongGender", user("u2", "female"), "other", 4);
            post("mood", user("u1", "male"), "emoji", 3);
            post("blocked", user("u3", "male"), "other", 2);
            post("mine", user(me, "female"), "other", 1);
            Map<String, Object> prefs = new HashMap<>();
            prefs.put("blockedPosts", Arrays.asList("blocked"));
            prefs.put("blockedUsers", new ArrayList<>());
            put("userPreferences/" + me, prefs);
        });
        // Jo is female, so wrongGender (female author) is dropped, mood is an emoji post, and
        // blocked is in her blockedPosts. Her own post stays although its author is female. The
        // two left show newest first: shown (5), then mine (1).
        assertEquals(Arrays.asList("shown", "mine"), shownPosts(explore));
    }

    @Test
    public void theSavedFilterChoosesTheFeedsPosts() {
        ExploreFragment explore = open(() -> {
            post("man", user("u1", "male"), "other", 3);
            post("woman", user("u2", "female"), "other", 2);
            post("womansMood", user("u2", "female"), "emoji", 1);
        });
        assertEquals(Arrays.asList("man"), shownPosts(explore));
        RecyclerView feed = list(explore);
        explore.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        idle();
        // Opening the filter screen must leave the feed's RecyclerView, kept from before, without
        // an adapter.
        assertNull(feed.getAdapter());
        PostFilterFragment filter = (PostFilterFragment) current();
        // Index 1 of the gender segment plus the emoji box must swap the one male post for both
        // female posts, the mood one included.
        filter.genderSegment.selectIndex(1, false);
        filter.showEmojiCheckBox.setChecked(true);
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        // The condition needs both the return to the explore screen and the reloaded feed of two
        // posts.
        Stores.idleUntil(() -> current() instanceof ExploreFragment && shownPosts(explore).size() == 2);
        assertEquals(Arrays.asList("woman", "womansMood"), shownPosts(explore));
    }

    @Test
    public void likeAndUnlikeChangeTheCountInTheStoreAndOnScreen() {
        ExploreFragment explore = open(() -> post("p1", user("u1", "male"), "other", 1));
        TimelineAdapter.PostHolder row = (TimelineAdapter.PostHolder) row(explore, 0);
        // The like button is clicked only after the row's like state has loaded.
        Stores.idleUntil(() -> row.state.likeLoaded);
        row.likeButton.performClick();
        Stores.idleUntil(() -> row.state.like != null);
        // Firestore returns whole numbers as Long, hence 1L. The button shows the count as text,
        // and an empty text once it is back to zero.
        assertEquals(1L, doc("posts/p1").get("likesCount"));
        assertEquals("1", row.likeButton.getText().toString());
        row.likeButton.performClick();
        Stores.idleUntil(() -> row.state.like == null);
        assertEquals(0L, doc("posts/p1").get("likesCount"));
        assertEquals("", row.likeButton.getText().toString());
    }

    @Test
    public void aNewPostWithTextAndAnImageAppearsInTheFeed() throws Exception {
        ExploreFragment explore = open(() -> post("p1", user("u1", "male"), "other", 1));
        explore.onActionSelected(explore.getString(R.string.add_new_post), 0);
        idle();
        OtherPostFragment composer = (OtherPostFragment) current();
        ((EditText) composer.requireView().findViewById(R.id.text_view)).setText("hello world");
        ImagesPickerFragment picker = (ImagesPickerFragment) composer.getChildFragmentManager().findFragmentById(R.id.images_picker_fragment);
        // An 800x400 PNG is written to the cache dir, so the picked Uri points at a real,
        // decodable image.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picker.launchMatisse();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker must start Matisse for a result. The selection is then handed back directly
        // through onActivityResult, with request code 23 and a one-Uri list.
        assertEquals(MatisseActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>(Arrays.asList(Uri.fromFile(file)));
        picker.onActivityResult(23, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        assertTrue(composer.canPublish);
        composer.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        Stores.idleUntil(() -> current() instanceof ExploreFragment && shownPosts(explore).size() == 2);
        // The first feed entry is taken as the new post.
        DocumentSnapshot post = doc("posts/" + shownPosts(explore).get(0));
        assertEquals("hello world", post.get("text"));
        assertEquals(me, post.get("user.id"));
        assertEquals(1, ((List<?>) post.get("images")).size());
    }

    @Test
    public void thePickerWaitsForEveryPermissionAndAnImageThatCannotLoadLetsThePostBeTriedAgain() {
        ExploreFragment explore = open(() -> post("p1", user("u1", "male"), "other", 1));
        explore.onActionSelected(explore.getString(R.string.add_new_post), 0);
        idle();
        OtherPostFragment composer = (OtherPostFragment) current();
        ImagesPickerFragment picker = (ImagesPickerFragment) composer.getChildFragmentManager().findFragmentById(R.id.images_picker_fragment);
        // Drains any activity already started for a result, so the later null check sees only what
        // the permission answer starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
        // Grant results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED. Camera is granted
        // and both storage permissions are denied, and with any denied nothing may be started.
        picker.onRequestPermissionsResult(24, new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[] {0, -1, -1});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A Uri to a file that was never written, so the image cannot load.
        picker.updateSelection(Arrays.asList(Uri.fromFile(new File(activity.getCacheDir(), "missing.png"))));
        composer.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        // Publishing turns canPublish off at once. The failed image load must then show
        // error_message and turn it back on, so the post can be tried again.
        assertFalse(composer.canPublish);
        Stores.idleUntil(() -> composer.canPublish);
        assertEquals(activity.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMoodPostBecomesTheUsersLatestMood() {
        ExploreFragment explore = open(() -> post("p1", user("u1", "male"), "other", 1));
        explore.onActionSelected(explore.getString(R.string.add_diary), 1);
        idle();
        // The mood screen's root view is itself a TextView holding the mood text.
        EmojiPostFragment mood = (EmojiPostFragment) current();
        ((TextView) mood.requireView()).setText("☀️ 开心");
        mood.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        Stores.idleUntil(() -> current() instanceof ExploreFragment);
        // lastPost gets its own wait, since the return to explore alone does not show it was
        // written.
        Stores.idleUntil(() -> doc("users/" + me).get("userInfo.lastPost") != null);
        assertEquals("emoji", doc("users/" + me).get("userInfo.lastPost.type"));
        assertEquals("☀️ 开心", doc("users/" + me).get("userInfo.lastPost.text"));
    }

    @Test
    public void deleteReportAndBlockEachChangeTheStore() {
        ExploreFragment explore = open(() -> {
            post("other", user("u1", "male"), "other", 3);
            post("author", user("u2", "male"), "other", 2);
            post("mine", user(me, "female"), "other", 1);
        });
        // Feed order is other, author, mine, so position 2 is the user's own post.
        choose(explore, 2, R.string.delete);
        confirm();
        Stores.idleUntil(() -> !shownPosts(explore).contains("mine"));
        assertFalse(doc("posts/mine").exists());

        choose(explore, 0, R.string.report_this_post);
        idle();
        ReportFragment report = (ReportFragment) current();
        // The message is typed only once the report's chat fragment exists, is resumed and its
        // presenter's messageListener is set.
        Stores.idleUntil(() -> report.chatFragment != null && report.chatFragment.isResumed()
                && report.chatFragment.presenter.messageListener != null);
        MessageInput input = report.chatFragment.requireView().findViewById(R.id.message_input);
        input.getInputEditText().setText("广告");
        input.getButton().performClick();
        // The stored report holds the typed text, description "post" and the reported post's id as
        // metadata.id.
        Stores.idleUntil(() -> FirebaseRefs.reports.get().getResult().size() == 1);
        DocumentSnapshot stored = FirebaseRefs.reports.get().getResult().getDocuments().get(0);
        assertEquals("广告", stored.get("text"));
        assertEquals("post", stored.get("description"));
        assertEquals("other", stored.get("metadata.id"));
        // Pops the report screen so the explore fragment's rows are reachable again.
        activity.navController.getValue().popBackStack();
        idle();

        choose(explore, 0, R.string.block_this_post);
        confirm();
        // Blocking the post must add its id to blockedPosts in the user's userPreferences
        // document.
        Stores.idleUntil(() -> doc("userPreferences/" + me).exists() && ((List<?>) doc("userPreferences/" + me).get("blockedPosts")).contains("other"));

        // With mine deleted and other blocked, author is the only row, so position 0 now means its
        // post.
        Stores.idleUntil(() -> shownPosts(explore).equals(Arrays.asList("author")));
        choose(explore, 0, R.string.block_this_user);
        confirm();
        // Blocking the user must create a blocks document keyed me_u2 and add u2 to blockedUsers.
        Stores.idleUntil(() -> doc("blocks/" + me + "_u2").exists());
        assertTrue(((List<?>) doc("userPreferences/" + me).get("blockedUsers")).contains("u2"));
    }
}
