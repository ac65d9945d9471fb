package com.zero.zerodate.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.data.firebase.Stores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a device does, not a test: `mvn -B test -Dtest=AppLauncher`.
 * TestMainApplication starts the REST stand-in with its seed data and points the app at it, then
 * MainApplication runs. This launches the manifest's launcher activity, follows each activity the
 * app starts and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LoadingActivity.class.getName());
        while (intent != null) {
            @SuppressWarnings("unchecked") Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Stores.idle();
            ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
            System.out.println("Screen " + type.getName() + " (title \"" + (bar != null ? bar.getTitle() : activity.getTitle()) + "\")");
            if (!(activity instanceof FragmentActivity) || !print(((FragmentActivity) activity).getSupportFragmentManager(), "  ")) {
                print(activity.findViewById(android.R.id.content), "  ");
            }
            intent = next(activity);
        }
    }

    /** The activity the screen starts, or null when it starts none within a few seconds. */
    private static Intent next(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 3_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Stores.idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }

    /** Prints the visible fragments, and the texts of those that hold no visible fragment. */
    private static boolean print(FragmentManager manager, String indent) {
        boolean any = false;
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isVisible()) continue;
            any = true;
            System.out.println(indent + "fragment " + fragment.getClass().getName());
            if (!print(fragment.getChildFragmentManager(), indent + "  ")) {
                print(fragment.getView(), indent + "  ");
            }
        }
        return any;
    }

    private static void print(View view, String indent) {
        if (view == null || !view.isShown()) return;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println(indent + "field \"" + field.getText() + "\" (hint \"" + field.getHint() + "\")");
        } else if (view instanceof ProgressBar) {
            System.out.println(indent + "progress bar");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
