package app.data.firebase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.model.UserInfo;
import app.model.UserProfile;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import com.zero.zerodate.main.MainActivity;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;

/** Test helpers: wait for the app's Singles and read the Firestore stand-in. */
public final class Stores {
    private Stores() {
    }

    /** Runs the main looper until the Single has answered; its error fails the test. */
    public static <T> T await(Single<T> single) {
        Object result = awaitResult(single);
        if (result instanceof Throwable) {
            throw new AssertionError((Throwable) result);
        }
        @SuppressWarnings("unchecked") T value = (T) result;
        return value;
    }

    /** The Single's value, or its error as the value. */
    public static Object awaitResult(Single<?> single) {
        AtomicReference<Object> box = new AtomicReference<>();
        single.subscribe(box::set, box::set);
        idleUntil(() -> box.get() != null);
        return box.get();
    }

    public static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen once its tabs are set up, showing the given tab. */
    public static MainActivity openMainTab(int tabId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.navController != null);
        activity.bottomNavigationView.setSelectedItemId(tabId);
        idle();
        return activity;
    }

    /** The screen shown in the main screen's selected tab. */
    public static Fragment currentScreen(MainActivity activity) {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static String signIn(String phoneNumber) {
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(phoneNumber, "123456"));
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Signs a user in and creates the profile over REST, as sign-up does. */
    public static UserProfile signUp(String phoneNumber, String name, String gender, long birthday) {
        String uid = signIn(phoneNumber);
        UserProfile profile = new UserProfile(uid, new UserInfo(uid, name, birthday, gender, 170, 60, "hello", "images/" + uid + ".jpg", true, null));
        UserRepository users = new UserRepository();
        return await(CloudRepository.INSTANCE.getAuthToken().flatMap(new SetJsonMapper<>(users, uid, profile)));
    }

    public static DocumentSnapshot doc(String path) {
        return FirebaseFirestore.getInstance().document("meetyou/zerodate/" + path).get().getResult();
    }
}
