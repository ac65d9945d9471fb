/*
 * Screen in the signup flow where the user picks a gender with a switch and passes a user draft
 * forward. onCreate decodes the draft from the navigation arguments and builds the presenter.
 * onViewCreated binds the switch and button through a per-view cache and then starts the
 * presenter. The presenter drives the screen back through showGender, setButtonText and
 * navigateToNext. The draft travels between screens as a JSON string under the userBuilder key.
 */
package com.zero.zerodate.user.userinfo.gender;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavArgsLazy;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.zero.zerodate.R;
import com.zero.zerodate.common.view.SwitchView;

import app.detect.ObjectJsonKt;
import app.model.Gender;
import app.chat.model.UserDraft;
import app.signup.gender.GenderInputFragmentArgs;
import app.signup.gender.GenderInputPresenter;
import app.signup.gender.GenderInputPresenterImpl;
import app.signup.gender.GenderInputView;

import java.util.HashMap;


public final class GenderInputFragment extends Fragment implements GenderInputView {
    public GenderInputPresenter presenter;
    public SwitchView genderSwitch;
    public MaterialButton nextButton;
    /**
     * Arguments are resolved on the first getValue() call, reading the Bundle through
     * ArgumentsProvider, so that call throws IllegalStateException if the fragment has no
     * arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(GenderInputFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Maps view ids to found views; it is filled lazily by findCachedView and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public void showGender(Gender gender) {
        // Only Female turns the switch on; Male and null both leave it off, the same mapping the
        // click handler reverses.
        genderSwitch.setOn(gender != null && gender == Gender.Female);
        genderSwitch.animateSwitch(false);
    }

    @Override
    public void navigateToNext(UserDraft userDraft) {
        String json = ObjectJsonKt.object2json(userDraft);
        NavController controller = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putString("userBuilder", json);
        // user is written as null so the height and weight screen's onCreate skips its profile
        // branch and builds only its draft-based presenter.
        bundle.putString("user", null);
        controller.navigate(R.id.action_gender_fragment_to_height_weight_fragment, bundle, null);
    }

    @Override
    public void setButtonText(int textRes) {
        nextButton.setText(textRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GenderInputFragmentArgs args = (GenderInputFragmentArgs) navArgs.getValue();
        // The screen needs a draft: presenter is built only from a non-null userBuilder that
        // decodes to a non-null UserDraft, and onViewCreated then calls it unconditionally.
        if (args.userBuilder != null) {
            UserDraft userDraft = ObjectJsonKt.gson.fromJson(args.userBuilder, UserDraft.class);
            if (userDraft != null) {
                presenter = new GenderInputPresenterImpl(this, userDraft);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gender_input, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed hierarchy, so the next onViewCreated looks
        // the views up again in the new one.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        genderSwitch = (SwitchView) findCachedView(R.id.gender_switch);
        nextButton = (MaterialButton) findCachedView(R.id.next_button);

        nextButton.setOnClickListener(v -> {
            // The switch being on maps to Female and off maps to Male, read at click time.
            Gender gender = genderSwitch.getOn() ? Gender.Female : Gender.Male;
            presenter.submitGender(gender);
        });

        // Both views are assigned before start(), so callbacks such as showGender and setButtonText can
        // run from here on.
        presenter.start();
    }

    // Looks views up once and keeps them until the view is destroyed.
    public View findCachedView(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Object view = this.viewCache.get(key);
        // A null entry, whether never stored or stored after a lookup that found nothing, triggers
        // a fresh findViewById.
        if (view == null) {
            View root = this.getView();
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(key);
            this.viewCache.put(key, view);
        }

        return (View) view;
    }
}
