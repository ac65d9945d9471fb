/*
 * Lets the user view and replace their profile photo. onCreate parses the user profile from a JSON
 * navigation argument. onViewCreated shows a progress dialog and loads the stored photo path into
 * a zoomable PhotoView; a callback hides the dialog. The options menu opens an image picker sheet.
 * When onImageCropped receives a cropped bitmap, face detection and an upload run together, their
 * results are written into the profile, and updateUser saves it. saveEnabled is cleared for the
 * duration of the save so that the rebuilt menu disables its first item, and it is restored when
 * the save finishes.
 */
package com.zero.zerodate.me;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.ImagePickerBaseFragment;
import com.zero.zerodate.common.fragment.ImagePickerSheetFragment;

import app.detect.ObjectJsonKt;
import app.data.firebase.UserRepository;
import app.model.Image;
import app.model.UserInfo;
import app.model.UserProfile;
import app.settings.EditMyImageFragmentArgs;

import androidx.navigation.NavArgsLazy;

import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.util.ChatUtils;

import android.util.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EditMyImageFragment extends ImagePickerBaseFragment {
    /**
     * Used for two jobs: uploading the image through its firebaseRepo and saving the edited
     * profile through updateUser.
     */
    public final UserRepository userRepository = new UserRepository();
    /**
     * Read by onCreateOptionsMenu to set the enabled state of the first menu item. It is false
     * only while a save started by onImageCropped is running.
     */
    public boolean saveEnabled = true;
    /**
     * Assigned in onViewCreated. onImageCropped throws if it is still null.
     */
    public PhotoView imageView;
    /**
     * Parsed once in onCreate. The save pipeline changes it in place and then passes this same
     * object to updateUser.
     */
    public UserProfile user;
    /**
     * Maps Integer view ids to views. findCachedViewById creates it on first use, and
     * onDestroyView clears it so that views from a destroyed layout are not handed out again.
     */
    public HashMap viewCache;
    /**
     * Resolves the arguments on its first getValue call through ArgumentsProvider, which throws
     * IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy navArgs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First read of navArgs. The user argument carries the profile as a JSON string.
        String json = ((EditMyImageFragmentArgs) this.navArgs.getValue()).user;
        this.user = ObjectJsonKt.gson.fromJson(json, UserProfile.class);
        // Without this call, onCreateOptionsMenu would never run and the save item would not
        // appear.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
        }
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu == null) {
            Intrinsics.checkNotNullParameter(null, "menu");
        }
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
        }
        inflater.inflate(R.menu.edit_my_image_menu, menu);
        // Item 0 is treated as the save item. Each invalidateOptionsMenu call rebuilds the menu,
        // and the item's enabled state then mirrors saveEnabled again.
        MenuItem saveItem = menu.getItem(0);
        Intrinsics.checkExpressionValueIsNotNull(saveItem, "menu.getItem(0)");
        saveItem.setEnabled(this.saveEnabled);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
        }
        // Only update_profile_photo opens the picker sheet, shown in the child fragment manager
        // with no tag. Any other item goes to the superclass.
        if(item.getItemId() == R.id.update_profile_photo) {
            (new ImagePickerSheetFragment()).show(this.getChildFragmentManager(), null);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
        }
        super.onViewCreated(view, savedInstanceState);
        // findCachedViewById returns null when getView is null. Here the view already exists
        // because onCreateView has returned.
        PhotoView photoView = (PhotoView)this.findCachedViewById(R.id.image_view);
        Intrinsics.checkExpressionValueIsNotNull(photoView, "image_view");
        this.imageView = photoView;
        // The dialog opened here is closed by DismissProgressAction, which is passed to loadImage
        // below.
        ChatUtils.showProgressDialog(this);
        PhotoView loadTarget = this.imageView;
        if(loadTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
        }

        EditMyImageFragment.DismissProgressAction dismissAction = new EditMyImageFragment.DismissProgressAction();
        UserProfile profile = this.user;
        if(profile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
        }

        // Loads the stored profile photo path into the view, with dismissAction handed to loadImage as
        // its callback.
        ChatUtils.loadImage(loadTarget, profile.getUserInfo().getProfilePhoto(), null, dismissAction);
    }

    /**
     * On a miss, looks the view up in the current root and stores the result. A stored null still
     * counts as a miss on the next call, so the lookup is tried again.
     */
    private View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(Integer.valueOf(id));
        if(cached == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cached);
        }

        return cached;
    }

    @Override
    public void onClearImageState() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onImageCropped(final Bitmap bitmap) {
        ChatUtils.showProgressDialog(this);
        // Clearing the flag and then invalidating the menu disables the save item, so a second
        // save cannot start while this one is running.
        this.saveEnabled = false;
        Activity activity = this.getActivity();
        if(activity != null) {
            activity.invalidateOptionsMenu();
        }

        PhotoView photoView = this.imageView;
        if(photoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
        }

        // Shows the cropped bitmap at once, before the upload finishes.
        photoView.setImageBitmap(bitmap);
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        Single<Boolean> detected = ChatUtils.detectFace(bitmap, context);
        // The upload is requested with the arguments 800 and "users". Its Image result supplies
        // the new photo path.
        Single<Image> image = this.userRepository.firebaseRepo.uploadImage(bitmap, 800, "users", null);

        // Pairs the face detection result with the uploaded image
        Single zipped = Single.zip(detected, image, Pair::new);
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.zip(s1, s2, BiFun\u2026n { t, u -> Pair(t, u) })");

        // zip emits only when both detection and upload succeed. If either fails, this function is
        // skipped and the error consumer runs instead.
        Single update = zipped.flatMap(new Function() {
            @Override
            public Object apply(Object value) {
                Pair pair = (Pair) value;
                if (pair == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                }
                // The user object is updated in place: the face-detection flag comes from
                // pair.first, the photo path from the uploaded Image.
                UserInfo userInfo = EditMyImageFragment.requireUser(EditMyImageFragment.this).getUserInfo();
                Object first = pair.first;
                Intrinsics.checkExpressionValueIsNotNull(first, "it.first");
                userInfo.setFaceDetected((Boolean)first);
                EditMyImageFragment.requireUser(EditMyImageFragment.this).getUserInfo().setProfilePhoto(((Image)pair.second).getPath());
                // The Single returned by updateUser becomes the result of the whole chain, so
                // success means the profile was saved.
                return EditMyImageFragment.this.userRepository.updateUser(EditMyImageFragment.requireUser(EditMyImageFragment.this));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(update, "Singles.zip(image.detect\u2026pdateUser(user)\n        }");

        // Nothing runs until subscribe is called. The chain is first passed through
        // ChatUtils.bindLifecycle together with this fragment.
        ChatUtils.bindLifecycle(update, this).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                ChatUtils.hideProgressDialog(EditMyImageFragment.this);
                saveEnabled = true;
                Activity current = getActivity();
                if(current != null) {
                    current.invalidateOptionsMenu();
                }

                current = getActivity();
                if(current != null) {
                    // After a successful save the screen closes by going back.
                    current.onBackPressed();
                }

            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                // Failure path: hides the dialog and re-enables saving, but stays on this screen
                // and shows an error toast.
                ChatUtils.hideProgressDialog(EditMyImageFragment.this);
                saveEnabled = true;
                Activity current = getActivity();
                if(current != null) {
                    current.invalidateOptionsMenu();
                }

                ChatUtils.toast(EditMyImageFragment.this, R.string.error_message);
            }
        });
    }

    /**
     * Static accessor used by the anonymous flatMap function. It throws
     * UninitializedPropertyAccessException if user was never set.
     */
    public static final UserProfile requireUser(EditMyImageFragment fragment) {
        UserProfile profile = fragment.user;
        if(profile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
        }

        return profile;
    }

    public EditMyImageFragment() {
        // Only builds the lazy holder here. The arguments are first read in onCreate.
        NavArgsLazy lazyArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(EditMyImageFragmentArgs.class), new ArgumentsProvider(this));
        this.navArgs = lazyArgs;
    }

    /**
     * Zero-argument callback passed to loadImage. It hides the progress dialog and returns Unit.
     */
    private final class DismissProgressAction extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
            ChatUtils.hideProgressDialog(EditMyImageFragment.this);
            return Unit.INSTANCE;
        }

        DismissProgressAction() {
            super(0);
        }
    }

    /**
     * Supplies this fragment's argument Bundle to NavArgsLazy. When no arguments are set, it
     * throws with the fragment's toString in the message.
     */
    public static final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
        public final Fragment fragment;

        @Override
        public Bundle invoke() {
            Bundle arguments = this.fragment.getArguments();
            if(arguments == null) {
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            } else {
                return arguments;
            }
        }

        public ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
