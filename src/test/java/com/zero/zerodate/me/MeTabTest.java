/*
 * Robolectric tests of the me tab and the screens reached from it. openMeTab() signs up a new
 * user, sets userInfo.verified to true in the store and opens MainActivity on the me tab; every
 * test starts there. The helpers drive the UI by hand: they click views, pick rows of the More
 * sheet or the settings list, and answer the gallery, camera and uCrop activities through the
 * activity shadow. Each helper lets queued work run before returning. Each test then reads the
 * Firestore documents, the shared preferences or Storage to check that a UI action changed the
 * backing data: profile edits, likes, blocks, sign-out, photos and the verification secret.
 */
package com.zero.zerodate.me;

import static com.zero.zerodate.home.HomeScreenTest.rows;
import static com.zero.zerodate.home.HomeScreenTest.tapRow;
import static app.data.firebase.Stores.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.firebase.Stores;
import app.model.UserProfile;

import com.google.firebase.auth.FirebaseAuth;
import com.yalantis.ucrop.UCrop;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.BottomSheetFragment;
import com.zero.zerodate.common.fragment.WebViewFragment;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.relationship.BlocksFragment;
import com.zero.zerodate.user.list.UsersFragment;
import com.zero.zerodate.signup.AuthActivity;
import com.zero.zerodate.user.resume.LoadingResumeFragment;
import com.zero.zerodate.user.userinfo.EditInfoSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private UserProfile me;
    private MainActivity activity;

    private void openMeTab() {
        me = Stores.signUp("+15553001", "Mia", "female", 631152000000L);
        // The update is not awaited here; openMeTab goes on to open the tab right away.
        FirebaseFirestore.getInstance().document("meetyou/zerodate/users/" + me.getId()).update("userInfo.verified", true);
        activity = Stores.openMainTab(R.id.me);
    }


    private Fragment resume() {
        Fragment host = current();
        // The profile screen sits as the first child fragment of the current screen, and
        // chooseFromMore looks for the More sheet among that child's fragments.
        return host.getChildFragmentManager().getFragments().get(0);
    }

    /** Opens another user's profile in the me tab, as the blocked list does. */
    private void openProfileOf(UserProfile other) {
        Bundle args = new Bundle();
        args.putString("otherId", other.getId());
        args.putString("userName", other.getUserInfo().getName());
        activity.navController.getValue().navigate(R.id.loading_resume_fragment, args);
        // The profile has loaded once the current screen is a LoadingResumeFragment and the like
        // button shows some text.
        Stores.idleUntil(() -> current() instanceof LoadingResumeFragment && !text(R.id.like_button).isEmpty());
    }

    /** Picks a choice of the profile's More sheet; a block is confirmed. */
    private void chooseFromMore(int choice) {
        shadowOf(activity).clickMenuItem(R.id.more);
        idle();
        // reduce((a, b) -> b) keeps the last BottomSheetFragment, the one just opened when an
        // earlier sheet (the block before the unblock) is still listed; get() throws if no sheet
        // exists.
        BottomSheetFragment sheet = (BottomSheetFragment) resume().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetFragment).reduce((a, b) -> b).get();
        ViewGroup rows = (ViewGroup) sheet.getView();
        String title = activity.getString(choice);
        // Each child of the sheet is cast to TextView, and every row whose text equals the title
        // is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) rows.getChildAt(i).performClick();
        }
        idle();
    }

    /** Taps the settings row with this title. */
    private void clickSetting(int title) {
        RecyclerView list = activity.findViewById(R.id.setting_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only positions in view, so each position is scrolled to and the
            // looper drained before findViewHolderForAdapterPosition, which returns null for
            // unbound rows.
            list.scrollToPosition(i);
            idle();
            TextView titleView = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title_view);
            // If no row matches, the loop ends without clicking anything and the test goes on.
            if (titleView != null && titleView.getText().toString().equals(activity.getString(title))) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
    }

    private static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.zero.zerodate", Context.MODE_PRIVATE).getString(key, null);
    }

    private static boolean blocked(String me, String other) {
        Object list = Stores.doc("userPreferences/" + me).get("blockedUsers");
        // Returns false when blockedUsers is missing or not a List, and true only when it contains
        // the other user's id.
        return list instanceof List && ((List<?>) list).contains(other);
    }

    private Fragment current() {
        return Stores.currentScreen(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void saveInput(int field, String value) {
        ((EditText) activity.findViewById(field)).setText(value);
        click(R.id.next_button);
        // Saving returns to MeFragment, so the wait ends once the editor has closed.
        Stores.idleUntil(() -> current() instanceof MeFragment);
    }

    /** Answers the crop screen that was started with a cropped photo of this size, as uCrop does. */
    private void crop(ShadowActivity shadow, String name, int width, int height) throws IOException {
        // Takes the crop activity the app just started; a PNG of width × height is written to the
        // cache directory and returned as UCrop.EXTRA_OUTPUT_URI with RESULT_OK.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theWebViewDestinationLoadsItsUrl() {
        openMeTab();
        Bundle args = new Bundle();
        args.putString("title", "Help");
        args.putString("url", "https://help.example/");
        activity.navController.getValue().navigate(R.id.web_view_fragment, args);
        idle();
        assertTrue(current() instanceof WebViewFragment);
        assertEquals("https://help.example/", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theCardShowsTheStoresUser() {
        openMeTab();
        assertEquals(R.id.meFragment, activity.navController.getValue().getCurrentDestination().getId());
        assertEquals("hello", text(R.id.introduction_value_label));
        // The basic-info line must contain 170 for the new user.
        assertTrue(text(R.id.basic_info_value_label).contains("170"));
        // The chat and like controls are hidden on the signed-in user's own card.
        assertEquals(View.GONE, activity.findViewById(R.id.chat_like_container).getVisibility());
    }

    @Test
    public void eachEditSavesToTheStoreAndTheCardShowsIt() {
        openMeTab();
        click(R.id.edit_basic_info_button);
        // The edit sheet is a child of the me_fragment resume, and its first row opens the name
        // editor used by the next saveInput.
        Fragment resume = current().getChildFragmentManager().findFragmentById(R.id.me_fragment);
        Fragment sheet = resume.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditInfoSheetFragment).findFirst().get();
        ((ViewGroup) sheet.getView()).getChildAt(0).performClick();
        idle();
        // The next button is enabled as soon as the editor opens, before any text is changed.
        assertTrue(activity.findViewById(R.id.next_button).isEnabled());
        saveInput(R.id.name_field, "Mina");
        assertEquals("Mina", Stores.doc("users/" + me.getId()).get("userInfo.name"));

        click(R.id.edit_introduction_button);
        saveInput(R.id.introduction_field, "new here");
        assertEquals("new here", Stores.doc("users/" + me.getId()).get("userInfo.introduction"));
        // The store holds the new introduction before the card shows it, so the label is waited
        // for separately.
        Stores.idleUntil(() -> text(R.id.introduction_value_label).equals("new here"));
    }

    @Test
    public void likeBlockAndUnblockFromAnothersProfileChangeTheStore() {
        UserProfile other = Stores.signUp("+15553002", "Ann", "female", 631152000000L);
        openMeTab();
        openProfileOf(other);
        assertEquals(activity.getString(R.string.like_button), text(R.id.like_button));
        click(R.id.like_button);
        // A like is stored under likes/<liker>_<liked>.
        Stores.idleUntil(() -> Stores.doc("likes/" + me.getId() + "_" + other.getId()).exists());
        // The button changes to the cancel-like text once the like has been written.
        Stores.idleUntil(() -> text(R.id.like_button).equals(activity.getString(R.string.cancel_like_button)));

        chooseFromMore(R.string.menu_block);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stores.idleUntil(() -> blocked(me.getId(), other.getId()));

        // Lets the block settle before reopening More, whose sheet should now offer Unblock.
        idle();
        chooseFromMore(R.string.menu_unblock);
        Stores.idleUntil(() -> !blocked(me.getId(), other.getId()));
    }

    @Test
    public void aLikeAsksToRateTheAppAtMostThreeTimes() {
        // The count is stored as a string; starting at 2, the next like shows the rating dialog
        // and raises it to 3.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zero.zerodate", Context.MODE_PRIVATE)
                .edit().putString("askRatingTime", "2").commit();
        UserProfile other = Stores.signUp("+15553003", "Eva", "female", 631152000000L);
        openMeTab();
        openProfileOf(other);
        click(R.id.like_button);
        Stores.idleUntil(() -> text(R.id.like_button).equals(activity.getString(R.string.cancel_like_button)));
        // The rating dialog is shown after a delay, so 300 ms of main-looper time is run before
        // reading it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.rating_message), message.getText().toString());
        assertEquals("3", pref("askRatingTime"));

        // Unliking and liking again with the count at 3 must not add a dialog, so the shown-dialog
        // count is compared before and after.
        int shown = ShadowDialog.getShownDialogs().size();
        click(R.id.like_button);
        Stores.idleUntil(() -> text(R.id.like_button).equals(activity.getString(R.string.like_button)));
        click(R.id.like_button);
        Stores.idleUntil(() -> text(R.id.like_button).equals(activity.getString(R.string.cancel_like_button)));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void signOutReturnsToSignInWithNoCachedUser() {
        openMeTab();
        shadowOf(activity).clickMenuItem(R.id.more);
        idle();
        clickSetting(R.string.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sign-out finishes the activity, and that activity starts AuthActivity.
        Stores.idleUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        // The cached user preference holds the text "null", not a missing key.
        assertEquals("null", pref("user"));
    }

    @Test
    public void anImageStoredInStorageShowsInAProfilesImageView() {
        // A 40×40 solid-colour JPEG is uploaded to the path the other user's profilePhoto points
        // at, and the upload is not awaited.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        UserProfile other = Stores.signUp("+15553004", "Zoe", "female", 631152000000L);
        FirebaseStorage.getInstance().getReference().child(other.getUserInfo().getProfilePhoto()).putBytes(jpeg.toByteArray(), null);
        openMeTab();
        openProfileOf(other);
        ImageView profile = activity.findViewById(R.id.profile_view);
        // The image arrives asynchronously, so the test waits until the view holds a
        // BitmapDrawable.
        Stores.idleUntil(() -> profile.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aNewProfilePhotoIsUploadedAndSaved() throws IOException {
        openMeTab();
        click(R.id.profile_view);
        assertTrue(current() instanceof EditMyImageFragment);
        // Storage permissions are granted before the menu is opened, so the gallery opens without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.update_profile_photo);
        idle();
        // Finds the child fragment whose view holds the gallery button (the photo source chooser)
        // and taps that button.
        current().getChildFragmentManager().getFragments().stream().filter(f -> f.getView() != null && f.getView().findViewById(R.id.add_from_gallery_button) != null)
                .findFirst().get().getView().findViewById(R.id.add_from_gallery_button).performClick();
        idle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        // The gallery request must point at the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
        // Returns an image content URI as the picked photo; the app then starts the crop, which
        // crop() answers with 120×120.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/internal/images/media/1")));
        idle();
        crop(shadow, "cropped.png", 120, 120);
        Stores.idleUntil(() -> current() instanceof MeFragment);
        String path = (String) Stores.doc("users/" + me.getId()).get("userInfo.profilePhoto");
        // The saved path must differ from the one given at sign-up, so a new file was stored.
        assertFalse(path.equals(me.getUserInfo().getProfilePhoto()));
        // getBytes accepts at most 1 << 20 = 1,048,576 bytes; a non-null result shows the file
        // exists at the new path.
        assertNotNull(FirebaseStorage.getInstance().getReference().child(path).getBytes(1 << 20).getResult());
    }

    @Test
    public void theBlockedListShowsTheBlockedUsersAndATapOpensTheProfile() {
        UserProfile other = Stores.signUp("+15553005", "Kim", "female", 631152000000L);
        openMeTab();
        Map<String, Object> block = new HashMap<>();
        // The block document is keyed <blocker>_<blocked> and holds both users' basic JSON, which
        // the blocked list reads.
        block.put("from", me.getBasic().getJson());
        block.put("to", other.getBasic().getJson());
        block.put("createdAt", 1L);
        FirebaseFirestore.getInstance().document("meetyou/zerodate/blocks/" + me.getId() + "_" + other.getId()).set(block);
        shadowOf(activity).clickMenuItem(R.id.more);
        idle();
        clickSetting(R.string.blocked_users);
        // The list loads asynchronously, so the test waits for both the screen and a non-empty
        // adapter.
        Stores.idleUntil(() -> current() instanceof BlocksFragment && !users().adapter.getCurrentList().isEmpty());
        assertEquals(Collections.singletonList(other.getId()), rows(users()));
        tapRow(users(), 0);
        Stores.idleUntil(() -> current() instanceof LoadingResumeFragment);
    }

    private UsersFragment users() {
        return (UsersFragment) current().getChildFragmentManager().findFragmentById(R.id.users_fragment);
    }

    @Test
    public void verificationStoresTheUserSecret() throws IOException {
        openMeTab();
        // Two taps on verify_button lead to VerifyPhotoFragment.
        click(R.id.verify_button);
        click(R.id.verify_button);
        assertTrue(current() instanceof VerifyPhotoFragment);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.take_photo_button);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers with CAMERA granted (0, PERMISSION_GRANTED) and both storage permissions denied
        // (-1, PERMISSION_DENIED).
        current().onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {0, -1, -1});
        // A partial grant must not trigger a new permission request, so the last request is still
        // the same object.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a handler for ACTION_IMAGE_CAPTURE so a package-manager query for that intent
        // finds a camera app.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(R.id.take_photo_button);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // An empty result intent answers the capture; the app then starts the crop, answered with
        // a 100×130 image.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        idle();
        crop(shadow, "verify.png", 100, 130);
        Stores.idleUntil(() -> current() instanceof MeFragment);
        // Finishing verification writes a userSecrets document for the user.
        assertTrue(Stores.doc("userSecrets/" + me.getId()).exists());
    }
}
