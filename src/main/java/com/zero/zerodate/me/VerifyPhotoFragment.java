/*
 * Takes a verification photo, checks it for a face and uploads it, then hands both results to
 * ProfileUpdateMapper. The take-photo button calls launchCamera on the picker base class.
 * onImageCropped receives the cropped bitmap and runs face detection and an upload together. It
 * zips the two results into a Pair and flatMaps that Pair into the mapper, along with the current
 * user. While this runs, a progress dialog is shown and the button is disabled. Success pops back
 * to meFragment with a toast; failure keeps the screen and shows an error toast.
 */
package com.zero.zerodate.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.ImagePickerBaseFragment;

import app.data.firebase.ProfileRepository;
import app.data.firebase.ProfileUpdateMapper;
import app.data.firebase.UserRepository;
import app.model.Image;
import app.model.UserProfile;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import app.util.ChatUtils;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class VerifyPhotoFragment extends ImagePickerBaseFragment {
    public final UserRepository userRepository = new UserRepository();
    public final ProfileRepository profileRepository = new ProfileRepository();
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the inherited aspectRatio with 1.3 for this screen. It is set in onCreate, so
        // the value is in place before the button can start the camera.
        this.aspectRatio = 1.3F;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
        }
        View view = inflater.inflate(R.layout.fragment_verify_photo, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
        }
        super.onViewCreated(view, savedInstanceState);
        MaterialButton button = (MaterialButton) this.findCachedViewById(R.id.take_photo_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "take_photo_button");
        this.takePhotoButton = button;

        View photoButton = this.takePhotoButton;
        if (photoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoButton");
        }

        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                VerifyPhotoFragment.openCamera(VerifyPhotoFragment.this);
            }
        });
    }

    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(Integer.valueOf(id));
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cached);
        }

        return cached;
    }

    @Override
    public void onClearImageState() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onImageCropped(final Bitmap bitmap) {
        // The current user is read before any dialog is shown or the button is disabled. If there
        // is none, the method throws before changing the UI.
        final UserProfile user = this.userRepository.firebaseRepo.currentUser;
        if (user == null) {
            Intrinsics.throwNpe();
        }
        ChatUtils.showProgressDialog(this);
        View photoButton = this.takePhotoButton;
        if (photoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoButton");
        }
        // Disabling the button stops another capture from starting while this upload runs. Both
        // outcomes below re-enable it.
        photoButton.setEnabled(false);
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        Single<Boolean> detected = ChatUtils.detectFace(bitmap, context);
        // This upload goes through profileRepository's firebaseRepo, with the arguments 500 and
        // "userVerifyPhotos".
        Single<Image> image = this.profileRepository.firebaseRepo.uploadImage(bitmap, 500, "userVerifyPhotos", null);

        // Pairs the face detection result with the uploaded photo
        Single pair = Single.zip(detected, image, Pair::new);
        Intrinsics.checkExpressionValueIsNotNull(pair, "Single.zip(s1, s2, BiFun\u2026n { t, u -> Pair(t, u) })");
        // The mapper receives the Pair of detection result and Image together with the user
        // captured at the start. The Single it returns decides success or failure.
        Single zipped = pair.flatMap(new ProfileUpdateMapper<>(this.profileRepository, user));
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Singles.zip(photo.detect\u2026id, userSecret)\n        }");

        ChatUtils.bindLifecycle(zipped, this).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                ChatUtils.hideProgressDialog(VerifyPhotoFragment.this);
                View button = VerifyPhotoFragment.this.takePhotoButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("takePhotoButton");
                }
                button.setEnabled(true);
                ChatUtils.toast(VerifyPhotoFragment.this, R.string.verify_upload_success);
                // Pops back to meFragment and keeps it (inclusive is false), removing the
                // verification screens above it.
                androidx.navigation.fragment.NavHostFragment.findNavController(VerifyPhotoFragment.this).popBackStack(R.id.meFragment, false);
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                // Reached on a failure from detection, from the upload, or from the mapper's
                // update.
                ChatUtils.hideProgressDialog(VerifyPhotoFragment.this);
                View button = VerifyPhotoFragment.this.takePhotoButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("takePhotoButton");
                }
                button.setEnabled(true);
                ChatUtils.toast(VerifyPhotoFragment.this, R.string.error_message);
            }
        });
    }

    /**
     * Static helper that the anonymous click listener uses to reach launchCamera.
     */
    public static final void openCamera(VerifyPhotoFragment fragment) {
        fragment.launchCamera();
    }

    /**
     * Assigned in onViewCreated. onImageCropped disables it, and both outcome handlers enable it
     * again.
     */
    public View takePhotoButton;
}
