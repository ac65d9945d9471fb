/*
 * Screen for entering height and weight on two ruler views, used both inside the signup flow and
 * for editing an existing profile. onCreate picks the presenter from the navigation arguments: a
 * draft-based one when a userBuilder JSON draft is present, or a repository-backed one when a user
 * JSON profile is present. onViewCreated binds the views through a per-view cache, sets the ruler
 * ranges and starts the presenter. The presenter then calls back through the view methods to show
 * values, progress and messages, and to navigate forward or dismiss.
 */
package com.zero.zerodate.user.userinfo.heightweight;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavArgsLazy;
import app.util.ChatUtils;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.zero.zerodate.R;
import com.zero.zerodate.common.view.VernierView;

import app.detect.ObjectJsonKt;
import app.data.firebase.UserRepository;
import app.model.UserProfile;
import app.chat.model.UserDraft;
import app.signup.heightweight.HeightWeightFragmentArgs;
import app.signup.heightweight.HeightWeightInputPresenterImpl;
import app.signup.heightweight.HeightWeightPresenter;
import app.signup.heightweight.HeightWeightPresenterImpl;
import app.signup.heightweight.HeightWeightView;

import java.util.HashMap;


public final class HeightWeightFragment extends Fragment implements HeightWeightView {
    public HeightWeightPresenter presenter;
    public VernierView heightView;
    public VernierView weightView;
    public MaterialButton nextButton;
    /**
     * Resolved lazily from the fragment's Bundle on first getValue(); that call throws
     * IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(HeightWeightFragmentArgs.class), new ArgumentsProvider(this));
    public HashMap viewCache;

    @Override
    public void showProgress() {
        ChatUtils.showProgressDialog(this);
    }

    @Override
    public void showHeightWeight(int height, int weight) {
        heightView.getRuleView().setValue(height);
        weightView.getRuleView().setValue(weight);
    }

    @Override
    public void showMessage(int messageId) {
        ChatUtils.toast(this, messageId);
    }

    @Override
    public void navigateToNext(UserDraft userDraft) {
        String json = ObjectJsonKt.object2json(userDraft);
        NavController controller = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putString("userBuilder", json);
        // user is written as null so the introduction screen, like this one, takes only its draft
        // branch.
        bundle.putString("user", null);
        controller.navigate(R.id.height_weight_fragment_to_introduction_fragment, bundle, null);
    }

    @Override
    public void setButtonText(int textRes) {
        nextButton.setText(textRes);
    }

    @Override
    public void dismiss() {
        ComponentActivity activity = this.getActivity();
        // Goes back through the activity's back handling, and does nothing when the fragment is no
        // longer attached to an activity.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void hideProgress() {
        ChatUtils.hideProgressDialog(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HeightWeightFragmentArgs args = (HeightWeightFragmentArgs) this.navArgs.getValue();
        if (args.userBuilder != null) {
            UserDraft userDraft = ObjectJsonKt.gson.fromJson(args.userBuilder, UserDraft.class);
            if (userDraft != null) presenter = new HeightWeightInputPresenterImpl(this, userDraft);
        }

        // The profile check runs after the draft check, so if both arguments are present the
        // profile presenter replaces the draft one. For example, arriving from the gender screen
        // gives userBuilder set and user null, so only the draft presenter is built.
        args = (HeightWeightFragmentArgs) this.navArgs.getValue();
        if (args.user != null) {
            UserProfile user = ObjectJsonKt.gson.fromJson(args.user, UserProfile.class);
            if (user != null)
                presenter = new HeightWeightPresenterImpl(user, new UserRepository(), this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_height_weight, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy so a recreated view is looked up afresh.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.heightView = (VernierView) findCachedView(R.id.height_view);
        this.weightView = (VernierView) findCachedView(R.id.weight_view);
        this.nextButton = (MaterialButton) findCachedView(R.id.next_button);

        // Ruler ranges are set before start(), so any values the presenter pushes through
        // showHeightWeight from then on land on rulers that are already configured.
        heightView.getRuleView().updateRuler(60, 230, 1, 10, 5, 8);
        weightView.getRuleView().updateRuler(30, 200, 1, 10, 5, 8);

        nextButton.setOnClickListener(v -> {
            // Both values are read from the views at click time and passed in height, weight
            // order.
            presenter.submitHeightWeight(heightView.getValue(), weightView.getValue());
        });

        presenter.start();
    }

    // Looks views up once and keeps them until the view is destroyed.
    public View findCachedView(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Object view = this.viewCache.get(key);
        // A null entry, absent or stored after a failed lookup, triggers a fresh findViewById.
        if (view == null) {
            View root = this.getView();
            // Without a root view null is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(key);
            this.viewCache.put(key, view);
        }

        return (View) view;
    }
}
