/*
 * Runs when saving the best photo fails: it toasts the generic error, hides the progress dialog
 * and re-enables the fragment's add button so another attempt can be made.
 * BestPhotoSuccessConsumer ends the same way on success.
 */
package app.signup.input.bestphoto;

import app.util.ChatUtils;

import android.widget.ImageButton;

import com.zero.zerodate.R;
import com.zero.zerodate.user.userinfo.bestphoto.BestPhotoInputFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BestPhotoErrorConsumer<T> implements Consumer<Throwable> {
    public final BestPhotoInputFragment fragment;

    public BestPhotoErrorConsumer(BestPhotoInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable th) {
        ChatUtils.toast(this.fragment, R.string.error_message);
        ChatUtils.hideProgressDialog(this.fragment);
        ImageButton imageButton = this.fragment.addButton;
        // A null addButton is treated as an uninitialized lateinit property, so it throws instead
        // of being skipped.
        if (imageButton != null) {
            imageButton.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("addButton");
            throw null;
        }
    }
}
