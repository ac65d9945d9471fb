package app.signup.input.bestphoto;

import android.os.Bundle;
import android.widget.ImageButton;

import com.zero.zerodate.R;
import com.zero.zerodate.user.userinfo.bestphoto.BestPhotoInputFragment;

import app.model.UserProfile;

import d.f.e.s.l0.e;

import h.a.a.a.d_2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BestPhotoSuccessConsumer<T> implements Consumer<UserProfile> {
    public final BestPhotoInputFragment fragment;

    public BestPhotoSuccessConsumer(BestPhotoInputFragment bestPhotoInputFragment) {
        this.fragment = bestPhotoInputFragment;
    }

    @Override // l.c.a0.Consumer
    public void accept(UserProfile userProfile) {
        // The saved profile becomes the current user before moving to the education step.
        this.fragment.viewModel.firebaseRepo.saveCurrentUser(userProfile);
        d_2.C(this.fragment).g(R.id.best_photo_fragment_to_education_fragment, new Bundle(), null);
        e.t1(this.fragment);
        // Re-enables the add button after the save; throws if addButton was never initialised.
        ImageButton imageButton = this.fragment.addButton;
        if (imageButton != null) {
            imageButton.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("addButton");
            throw null;
        }
    }
}
