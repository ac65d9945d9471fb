/*
 * Callback that receives the error of an operation, with null meaning success. A non-null error
 * shows a generic error message on the activity's bottom navigation. A null error clears four
 * saved session keys, opens AuthActivity and finishes MainActivity.
 */
package app.main;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zero.zerodate.R;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.signup.AuthActivity;

import app.tracking.PrefKeys;
import app.tracking.SharedPrefsStore;
import app.util.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthRedirectHandler extends Lambda<Unit> implements Function1<Exception, Unit> {
    public final MainActivity activity;

    public AuthRedirectHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Exception error) {
        if(error != null) {
            BottomNavigationView bottomNav = this.activity.bottomNavigationView;
            // bottomNavigationView must already be set; if it is still null, the Kotlin runtime
            // throws UninitializedPropertyAccessException here.
            if(bottomNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
            }

            ChatUtils.showMessage(bottomNav, R.string.error_message);
        } else {
            // clear the stored session data before going back to sign-in
            SharedPrefsStore storage = new SharedPrefsStore(this.activity);
            storage.put(PrefKeys.lastTimelineInputTime, null);
            storage.put(PrefKeys.selectedFilter, null);
            storage.put(PrefKeys.selectedPostFilter, null);
            storage.put(PrefKeys.user, null);
            Intent intent = new Intent(this.activity, AuthActivity.class);
            this.activity.startActivity(intent);
            // Finishing after starting AuthActivity takes MainActivity off the back stack, so Back
            // from sign-in does not return to it.
            this.activity.finish();
        }

        return Unit.INSTANCE;
    }
}
