/*
 * Drives the sign-up activity through its steps under Robolectric, idling the main looper after
 * every setup, tap and text change so that navigation and view updates have run before the next
 * assertion. open sets the shared activity field that every other helper reads, so each test calls
 * it first. The tests check results in two places: the stored user document, read through Stores,
 * and the screen or intent the activity ends on. pickPhoto answers the gallery and crop requests
 * by hand because no other app runs in the test. The gender indicator and height ruler are checked
 * by drawing them onto recording canvases.
 */
package com.zero.zerodate.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.chat.model.UserDraft;
import app.data.firebase.Stores;
import app.detect.FaceDetectionSourceTest;
import app.detect.ObjectJsonKt;
import app.image.listener.ItemLabelProvider;
import app.signup.gender.GenderInputPresenterImpl;
import app.util.ChatUtils;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.yalantis.ucrop.UCrop;
import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.ShadowImagesMedia;
import com.zero.zerodate.common.view.RuleView;
import com.zero.zerodate.common.view.SwitchIndicator;
import com.zero.zerodate.common.view.VernierView;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.user.userinfo.birthday.BirthdayInputFragment;
import com.zero.zerodate.user.userinfo.gender.GenderInputFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Native graphics makes Bitmap.compress and Canvas drawing do real work, which pickPhoto's PNG
 * file and the drawing checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowImagesMedia.class)
public class SignUpTest {
    /**
     * Null until open runs; every helper below dereferences it.
     */
    private SignUpActivity activity;

    /** Signs in and opens sign-up on its first step; gives the user's id. */
    private String open(String phone) {
        // Sign-in happens before the activity is built, and setup() then takes the activity
        // through its lifecycle to resumed.
        String uid = Stores.signIn(phone);
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Runs whatever the start posted to the main thread, such as the first navigation, so the
        // first step is on screen on return.
        idle();
        return uid;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper up to now; later posts from slow work
        // are not waited for, which is what Stores.idleUntil is for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        // The primary navigation fragment is the fragment of the destination now shown in the nav
        // host.
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return activity.navHostFragment.getNavController().getCurrentDestination().getId();
    }

    /**
     * performClick runs the listener at once, but anything it posts, such as a navigation, only
     * lands after the idle.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Picks the photo from the gallery and crops it, with Robolectric's intents standing in for both apps. */
    private void pickPhoto(Bitmap bitmap) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.add_button);
        // Takes the first child fragment of the current step as the sheet that add_button opened,
        // so it expects that sheet to be the only child.
        Fragment sheet = current().getChildFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.add_from_gallery_button).performClick();
        idle();
        ShadowActivity shadow = shadowOf(activity);
        // The gallery was started for a result; this pops that request so its intent can be
        // answered below.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Answering with RESULT_OK and a content URI makes the app go on to start the crop request
        // taken next.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/internal/images/media/1")));
        idle();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The PNG is written and its stream closed by try-with-resources before the crop result is
        // sent, so the file is complete when the app reads it.
        File file = new File(activity.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // UCrop.EXTRA_OUTPUT_URI is the extra UCrop.getOutput reads, so the app finds this file as
        // if the crop screen had saved it.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
        idle();
    }

    @Test
    public void signUpFromTheNameToTheEducationStoresTheUserAndOpensTheMainScreen() throws IOException {
        String uid = open("+15553001");
        type(R.id.name_field, "Ida");
        click(R.id.next_button);
        assertEquals(R.id.birthday_fragment, destination());
        // Birthday is accepted with its starting value.
        click(R.id.next_button);
        // One tap on the switch; the gender stored below is female.
        click(R.id.gender_switch);
        click(R.id.next_button);
        assertEquals(R.id.height_weight_fragment, destination());
        // The height is never touched, so the 180 asserted below is the step's starting value.
        click(R.id.next_button);
        type(R.id.introduction_field, "你好");
        click(R.id.next_button);
        assertEquals(R.id.best_photo_fragment, destination());
        // photo(1) leads to faceDetected true below, while the other test's photo(0) leads to
        // false.
        pickPhoto(FaceDetectionSourceTest.photo(1));
        // Upload and detection finish on later ticks, so the loop idles until the education step
        // is shown instead of idling once.
        Stores.idleUntil(() -> destination() == R.id.education_fragment);
        click(R.id.index_2);
        type(R.id.university_field, "北京大学");
        click(R.id.done_button);
        // The done tap stores the user and finishes the activity; the intent it started is popped
        // next.
        Stores.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        DocumentSnapshot user = Stores.doc("users/" + uid);
        assertEquals("Ida", user.get("userInfo.name"));
        assertEquals("female", user.get("userInfo.gender"));
        // Read through Number because the height comes back as a boxed numeric type; longValue
        // compares it with 180L.
        assertEquals(180L, ((Number) user.get("userInfo.height")).longValue());
        assertEquals("你好", user.get("userInfo.introduction"));
        assertEquals(true, user.get("userInfo.faceDetected"));
        assertEquals("本科", user.get("education.title"));
        assertEquals("北京大学", user.get("education.university"));
    }

    @Test
    public void stepsRefuseAnEmptyNameAnUnderageBirthdayAndAnEmptyIntroduction() {
        open("+15553002");
        // An empty name keeps Next disabled; one character string is enough to enable it.
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        type(R.id.name_field, "Bo");
        assertTrue(activity.findViewById(R.id.next_button).isEnabled());
        click(R.id.next_button);
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        ((BirthdayInputFragment) current()).setBirthdayDate(tenYearsAgo.getTimeInMillis());
        idle();
        click(R.id.next_button);
        // The presenter of the next step holds the birthday that was passed on: the ten-year-old
        // date was replaced by one that gives age 18.
        long birthday = ((GenderInputPresenterImpl) ((GenderInputFragment) current()).presenter).user.birthday;
        assertEquals(18, ChatUtils.age(new Date(birthday)));
        click(R.id.next_button);
        // Gender and height pass with their starting values, reaching the introduction step with
        // an empty text.
        click(R.id.next_button);
        assertEquals(R.id.introduction_fragment, destination());
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void theGenderIndicatorStaysFilledAndARulerWithStepsKeepsItsValuesAndLabels() {
        open("+15553004");
        type(R.id.name_field, "Bo");
        click(R.id.next_button);
        // Name, then birthday with its start date, reaching the gender step.
        click(R.id.next_button);
        SwitchIndicator indicator = activity.findViewById(R.id.indicator_view);
        List<PathEffect> fills = new ArrayList<>();
        // The canvas records the path effect of every circle's paint instead of drawing it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                fills.add(paint.getPathEffect());
            }
        };
        indicator.draw(canvas);
        indicator.draw(canvas);
        // Two draws gave exactly two circles, both with no path effect, so the second draw looks
        // like the first.
        assertEquals(Arrays.asList(null, null), fills);

        click(R.id.next_button);
        RuleView ruler = ((VernierView) activity.findViewById(R.id.height_view)).getRuleView();
        ruler.updateRuler(10, 110, 5, 10, null, 8);
        idle();
        // Set after the idle so the ruler update above has taken effect first.
        ruler.setValue(60);
        assertEquals(60, ruler.getValue());
        List<Integer> labels = new ArrayList<>();
        // The delegate records every value a label is asked for, in order.
        ruler.setDelegate(new ItemLabelProvider() {
            public String getLabel(int value) {
                labels.add(value);
                return String.valueOf(value);
            }

            public void onPositionChanged(int value) {
            }
        });
        ((ViewGroup) ruler.getChildAt(0)).getChildAt(0).draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // Only the first and last labels asked for are checked: 10 and 110.
        assertEquals(Arrays.asList(10, 110), Arrays.asList(labels.get(0), labels.get(labels.size() - 1)));
    }

    @Test
    public void aPhotoWithoutAFaceIsSavedUnsearchable() throws IOException {
        String uid = open("+15553003");
        // A draft is handed straight to the photo step, skipping the earlier screens.
        UserDraft draft = new UserDraft();
        draft.about = "Bo";
        draft.birthday = 631152000000L;
        draft.minAge = 170;
        draft.maxAge = 60;
        draft.country = "hi";
        Bundle args = new Bundle();
        // The draft travels as JSON under the userBuilder argument.
        args.putString("userBuilder", ObjectJsonKt.object2json(draft));
        activity.navHostFragment.getNavController().navigate(R.id.best_photo_fragment, args);
        idle();
        pickPhoto(FaceDetectionSourceTest.photo(0));
        Stores.idleUntil(() -> destination() == R.id.education_fragment);
        DocumentSnapshot user = Stores.doc("users/" + uid);
        assertEquals(false, user.get("userInfo.faceDetected"));
        String path = (String) user.get("userInfo.profilePhoto");
        // The message of the assertion is the path itself, so a failure shows what was stored.
        assertTrue(path, path.startsWith("zerodate/images/users/"));
        // Reads the uploaded file with a cap of 1 << 20 = 1,048,576 bytes; a non-empty result
        // shows the photo reached storage.
        assertTrue(FirebaseStorage.getInstance().getReference().child(path).getBytes(1 << 20).getResult().length > 0);
    }
}
