package app.settings.adapter;

import android.content.DialogInterface;

import app.data.firebase.UserRepository;
import app.main.AuthRedirectHandler;

import com.zero.zerodate.main.MainActivity;

import androidx.fragment.app.FragmentActivity;
import com.zero.zerodate.me.setting.SettingFragment;

/**
 * Handles the sign-out dialog button on the settings screen. It takes the fragment's host activity
 * and signs the user out through UserRepository with an AuthRedirectHandler only when that
 * activity is a MainActivity. Otherwise, including a fragment with no activity, the click does
 * nothing, and the button index is never read.
 */
public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    public SignOutClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof MainActivity)) {
            activity = null;
        }
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            new UserRepository().signOut(new AuthRedirectHandler(mainActivity));
        }
    }
}
