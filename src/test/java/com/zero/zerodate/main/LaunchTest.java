/*
 * Robolectric tests of where the app goes at start-up and after sign-in. launch() builds a
 * LoadingActivity and returns the first activity it starts. The tests check that a first launch
 * signs the user out, opens AuthActivity and records the isLaunched preference. Once that flag is
 * set, the next screen depends on the session: AuthActivity when signed out, SignUpActivity when
 * signed in without a profile, MainActivity once a profile exists.
 */
package com.zero.zerodate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import app.data.firebase.Stores;

import com.google.firebase.auth.FirebaseAuth;
import com.zero.zerodate.R;
import com.zero.zerodate.signup.AuthActivity;
import com.zero.zerodate.signup.SignUpActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the launcher and waits for the screen it opens. */
    static Intent launch() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        Stores.idleUntil(() -> {
            // getNextStartedActivity takes the intent off the shadow's queue, so a later poll
            // returns null; compareAndSet(null, …) keeps the first intent found instead of
            // overwriting it with that null.
            next.compareAndSet(null, shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /**
     * Writes the flag the first-launch test checks, so launch() skips the first-launch sign-out;
     * commit() writes at once, before any activity reads it.
     */
    static void markLaunched() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zero.zerodate", Context.MODE_PRIVATE)
                .edit().putString("isLaunched", "true").commit();
    }

    @Test
    public void theFirstLaunchSignsOutAndOpensSignIn() {
        Stores.signIn("+15551001");
        assertEquals(AuthActivity.class.getName(), launch().getComponent().getClassName());
        // Although Stores.signIn ran first, a first launch leaves no signed-in user.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("true", RuntimeEnvironment.getApplication().getSharedPreferences("com.zero.zerodate", Context.MODE_PRIVATE).getString("isLaunched", null));
    }

    @Test
    public void launchesRouteBySessionAndProfile() {
        markLaunched();
        // Each launch() builds a fresh LoadingActivity, so the three launches below see the
        // session as changed between them.
        assertEquals(AuthActivity.class.getName(), launch().getComponent().getClassName());
        Stores.signIn("+15551002");
        assertEquals(SignUpActivity.class.getName(), launch().getComponent().getClassName());
        Stores.signUp("+15551002", "Ida", "female", 631152000000L);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void signInTakesAPhoneNumberAndReturnsToTheLaunch() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.phone_field)).setText("+15551003");
        ((EditText) auth.findViewById(R.id.code_field)).setText("123456");
        ((Button) auth.findViewById(R.id.sign_in_button)).performClick();
        Stores.idleUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        // Runs the main-looper work queued after sign-in, which starts LoadingActivity, before the
        // started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("+15551003", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
    }
}
