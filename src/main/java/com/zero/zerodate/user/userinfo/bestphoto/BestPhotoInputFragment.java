/*
 * Reads a JSON-encoded UserDraft from the navigation arguments in onCreate, then lets the user
 * open an image picker sheet from the add button. When the base class delivers a cropped bitmap,
 * face detection and an image upload run side by side and are zipped into a Pair.
 * SaveBestPhotoFunction, given the signed-in user's id, maps that pair into the save step. Its
 * result goes to BestPhotoSuccessConsumer or BestPhotoErrorConsumer, and analytics events mark
 * both the screen and the submit.
 */
package com.zero.zerodate.user.userinfo.bestphoto;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.navigation.NavArgsLazy;

import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.ImagePickerBaseFragment;
import com.zero.zerodate.common.fragment.ImagePickerSheetFragment;

import app.chat.model.UserDraft;
import app.data.firebase.UserRepository;
import app.detect.ObjectJsonKt;
import app.model.Image;
import app.signup.input.bestphoto.BestPhotoErrorConsumer;
import app.signup.input.bestphoto.BestPhotoInputFragmentArgs;
import app.signup.input.bestphoto.BestPhotoSuccessConsumer;
import app.signup.input.bestphoto.SaveBestPhotoFunction;
import app.tracking.Analytics;
import app.util.ChatUtils;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

/**
 * Sign-up step for the profile photo: a camera or gallery image, cropped, is face-checked and
 * uploaded together; then the new user, made from the draft, is saved and education comes next.
 */
public final class BestPhotoInputFragment extends ImagePickerBaseFragment {
    public final UserRepository userRepository = new UserRepository();
    /**
     * The arguments are read lazily on the first getValue, and requireArguments throws if the
     * fragment has none.
     */
    public final NavArgsLazy<BestPhotoInputFragmentArgs> navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BestPhotoInputFragmentArgs.class), this::requireArguments);
    public UserDraft userBuilder;
    public ImageButton addButton;

    public static UserDraft getUserBuilder(BestPhotoInputFragment fragment) {
        return fragment.userBuilder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed in onCreate, before any view exists, so userBuilder is already set when
        // onImageCropped can run.
        userBuilder = ObjectJsonKt.gson.fromJson(navArgs.getValue().userBuilder, UserDraft.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_best_photo_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addButton = view.findViewById(R.id.add_button);
        // A new sheet is made on each click. Showing it on the child fragment manager makes this
        // fragment its parent.
        addButton.setOnClickListener(clicked -> new ImagePickerSheetFragment().show(getChildFragmentManager(), null));
        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputBestPhoto);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onImageCropped(Bitmap bitmap) {
        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputBestPhotoNextButton);
        ChatUtils.showProgressDialog(this);
        // The button is disabled while this image is processed, so a second tap cannot start
        // another upload. It shows the chosen bitmap straight away.
        addButton.setEnabled(false);
        addButton.setImageBitmap(bitmap);
        // getAuthUser() is dereferenced without a null check, so this step needs a signed-in user.
        String id = userRepository.firebaseRepo.getAuthUser().getUid();
        Single<Boolean> detected = ChatUtils.detectFace(bitmap, requireContext());
        Single<Image> image = userRepository.firebaseRepo.uploadImage(bitmap, 800, "users", null);
        // zip emits only once both the face check and the upload have succeeded. The upload
        // therefore runs whatever the face result is, and an error from either one fails the whole
        // chain. The raw cast lets the Pair constructor reference serve as the zipper.
        Single saved = ((Single) Single.zip(detected, image, Pair<Boolean, Image>::new)).flatMap(new SaveBestPhotoFunction<>(this, id));
        ChatUtils.bindLifecycle(saved, this).subscribe(new BestPhotoSuccessConsumer<>(this), new BestPhotoErrorConsumer<>(this));
    }
}
