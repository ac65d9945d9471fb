package app.signup.input.bestphoto;

import android.widget.ImageButton;

import com.zero.zerodate.R;
import com.zero.zerodate.user.userinfo.bestphoto.BestPhotoInputFragment;

import d.f.e.s.l0.e;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BestPhotoErrorConsumer<T> implements Consumer<Throwable> {
    public final BestPhotoInputFragment fragment;

    public BestPhotoErrorConsumer(BestPhotoInputFragment bestPhotoInputFragment) {
        this.fragment = bestPhotoInputFragment;
    }

    @Override // l.c.a0.Consumer
    public void accept(Throwable th) {
        // Failure path: unlike success, there is no navigation and the current user is not
        // replaced.
        e.k1(this.fragment, R.string.error_message);
        e.t1(this.fragment);
        // The add button is re-enabled as on success so another attempt can be made.
        ImageButton imageButton = this.fragment.addButton;
        if (imageButton != null) {
            imageButton.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("addButton");
            throw null;
        }
    }
}
