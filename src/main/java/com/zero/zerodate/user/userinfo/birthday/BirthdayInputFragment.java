/*
 * Shows a date picker for the user's birthday and passes the chosen date to a presenter. The
 * presenter calls back through the BirthdayInputView methods to set the date, show progress, show
 * messages, change the button text, and either move on to the gender screen or go back. onCreate
 * picks the presenter from the navigation arguments: a sign-up draft, or a stored user profile,
 * which wins when both are present. onViewCreated binds the views, limits the picker's ruler and
 * only then starts the presenter, so the presenter has to be set in onCreate. Views are cached by
 * id until onDestroyView clears the cache.
 */
package com.zero.zerodate.user.userinfo.birthday;

import androidx.navigation.fragment.NavHostFragment;
import app.util.ChatUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.zero.zerodate.R;
import com.zero.zerodate.common.view.SelectUserDateView;

import app.data.firebase.UserRepository;
import app.detect.ObjectJsonKt;
import app.model.UserInfo;
import app.model.UserProfile;
import app.chat.model.UserDraft;
import app.signup.input.birthday.BirthdayInputFragmentArgs;
import app.signup.input.birthday.BirthdayInputPresenter;
import app.signup.input.birthday.BirthdayInputView;
import app.signup.input.birthday.SignUpBirthdayPresenter;
import app.signup.input.birthday.UserBirthdayPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

public final class BirthdayInputFragment extends Fragment implements BirthdayInputView {
    /**
     * The arguments are parsed lazily on the first getValue, and reading them throws through
     * ArgumentsGetter when the fragment was created without arguments.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(BirthdayInputFragmentArgs.class), new ArgumentsGetter(this));
    /**
     * Maps a view id (boxed Integer) to the View found for it under the fragment's root view.
     */
    public HashMap viewCache;
    public SelectUserDateView dateView;
    public MaterialButton nextButton;
    public BirthdayInputPresenter presenter;

    /**
     * Returns the cached view, or looks it up under the root view and caches it; returns null when
     * there is no root view yet or any more. A null lookup result is cached too, but because get
     * then returns null it is looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Writes to dateView, so the presenter may call this only after onViewCreated has bound the
     * picker.
     */
    @Override
    public void setBirthdayDate(long millis) {
        SelectUserDateView selectUserDateView = this.dateView;
        selectUserDateView.setDate(millis);
    }

    @Override
    public void showProgress() {
        ChatUtils.showProgressDialog(this);
    }

    @Override
    public void showMessage(int messageRes) {
        ChatUtils.toast(this, messageRes);
    }

    @Override
    public void proceed(UserDraft userDraft) {
        // The draft travels to the next screen as a JSON string, because the bundle only carries
        // plain values here.
        String json = ObjectJsonKt.object2json(userDraft);
        NavController navController = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putString("userBuilder", json);
        // Mirrors the two arguments this fragment reads: the draft goes under "userBuilder" and
        // "user" is explicitly null.
        bundle.putString("user", null);
        navController.navigate(R.id.action_birthday_fragment_to_gender_fragment, bundle, null);
    }

    @Override
    public void setButtonText(int textRes) {
        Button button = this.nextButton;
        button.setText(textRes);
    }

    /**
     * Goes back through the host activity, and does nothing when the fragment is no longer
     * attached.
     */
    @Override
    public void dismiss() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void hideProgress() {
        ChatUtils.hideProgressDialog(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        UserProfile userProfile;
        UserDraft userDraft;
        super.onCreate(bundle);
        // A user draft means sign-up; a stored user means editing an existing profile
        String userBuilderJson = ((BirthdayInputFragmentArgs) this.args.getValue()).userBuilder;
        // The presenter is set only if the argument is present and parses to a non-null draft.
        if (!(userBuilderJson == null || (userDraft = ObjectJsonKt.gson.fromJson(userBuilderJson, UserDraft.class)) == null)) {
            this.presenter = new SignUpBirthdayPresenter(userDraft, this);
        }
        String userJson = ((BirthdayInputFragmentArgs) this.args.getValue()).user;
        // Runs after the draft check, so when both arguments parse, this profile presenter
        // replaces the sign-up one.
        if (!(userJson == null || (userProfile = ObjectJsonKt.gson.fromJson(userJson, UserProfile.class)) == null)) {
            this.presenter = new UserBirthdayPresenter(userProfile, new UserRepository(), this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_birthday_input, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from a destroyed hierarchy from being returned after the
        // view is created again.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SelectUserDateView selectUserDateView = (SelectUserDateView) findCachedViewById(R.id.birthday_view);
        this.dateView = selectUserDateView;
        MaterialButton materialButton = (MaterialButton) findCachedViewById(R.id.next_button);
        this.nextButton = materialButton;
        materialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BirthdayInputPresenter birthdayInputPresenter = BirthdayInputFragment.this.presenter;
                SelectUserDateView selectUserDateView = BirthdayInputFragment.this.dateView;
                // Reads the picker's date at click time, not when the view was bound.
                birthdayInputPresenter.onBirthdaySelected(selectUserDateView.getDate());
            }
        });
        // The latest selectable birth date is 18 years ago
        Calendar calendar = Calendar.getInstance();
        // For example, on a 2024 date this yields the same day in 2006.
        calendar.add(Calendar.YEAR, -UserInfo.minAge);
        Date latestBirthday = calendar.getTime();
        SelectUserDateView birthdayView = this.dateView;
        // The cutoff date is turned into a timestamp and then a month index that bounds the ruler;
        // the remaining arguments are passed as they stand.
        birthdayView.getRuleView().updateRuler(12, ChatUtils.toMonthIndex(ChatUtils.toTimestamp(latestBirthday)), 1, 12, 6, 8);
        BirthdayInputPresenter birthdayInputPresenter = this.presenter;
        // Started last, so that callbacks such as setBirthdayDate find dateView bound and the
        // ruler already limited.
        birthdayInputPresenter.start();
    }
}
