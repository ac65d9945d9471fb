/*
 * Runs when saving the best photo succeeds. It caches the returned profile as the current user,
 * navigates to the education screen, hides the progress dialog and re-enables the add button.
 */
package app.signup.input.bestphoto;

import app.util.ChatUtils;
import androidx.navigation.fragment.NavHostFragment;

import android.os.Bundle;
import android.widget.ImageButton;

import com.zero.zerodate.R;
import com.zero.zerodate.user.userinfo.bestphoto.BestPhotoInputFragment;

import app.model.UserProfile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BestPhotoSuccessConsumer<T> implements Consumer<UserProfile> {
    public final BestPhotoInputFragment fragment;

    public BestPhotoSuccessConsumer(BestPhotoInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(UserProfile userProfile) {
        // This is stored before navigating; SignUpEducationPresenter, which follows, reads a
        // current profile from its repository and saves nothing when there is none.
        this.fragment.userRepository.firebaseRepo.saveCurrentUser(userProfile);
        // The empty Bundle passes no arguments, and the null passes no NavOptions.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.best_photo_fragment_to_education_fragment, new Bundle(), null);
        ChatUtils.hideProgressDialog(this.fragment);
        ImageButton imageButton = this.fragment.addButton;
        if (imageButton != null) {
            imageButton.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("addButton");
            throw null;
        }
    }
}
