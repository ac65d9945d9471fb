/*
 * Runs when the current user profile has loaded. It removes the loading view tagged
 * "com.zero.loader", caches the user in firebaseRepo and sets up bottom navigation, finishing
 * MainActivity if that setup fails. A null user, as on failure, changes nothing.
 */
package app.main;

import android.view.ViewGroup;

import com.zero.zerodate.main.MainActivity;

import app.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserLoadedHandler extends Lambda<Unit> implements Function2<UserProfile, Exception, Unit> {

    public final MainActivity activity;

    public UserLoadedHandler(MainActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(UserProfile user, Exception exception) {
        if (user != null) {
            ViewGroup container = this.activity.container;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("container");
            }

            container.removeView(container.findViewWithTag("com.zero.loader"));
            this.activity.userRepository.firebaseRepo.saveCurrentUser(user);


            // This is read before setupBottomNavigation runs, so it shows whether a NavController
            // existed before this load.
            boolean firstLoad = this.activity.navController == null;
            try {
                MainActivity.setupBottomNavigation(this.activity);
                // A user who must verify first is asked once, when the screen is first set up.
                if (firstLoad && user.getLimitedByVerification()) {
                    this.activity.showVerifiedNeededDialog();
                }
            } catch (Exception e) {
                this.activity.finish();
                return Unit.INSTANCE;
            }

            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
