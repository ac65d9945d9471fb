/*
 * Screen for entering a name, used both to build a new user draft and to edit an existing profile.
 * onCreate reads an optional user JSON from the navigation arguments and picks the presenter from
 * it. onViewCreated binds the field and button, starts the presenter, and wires text edits to the
 * button state and clicks to submitName. The presenter calls back through the NameView methods to
 * show progress, messages, the name or button text, or to navigate on or dismiss. Views are looked
 * up once and kept in viewCache, which onDestroyView clears.
 */
package com.zero.zerodate.user.userinfo.name;

import androidx.navigation.fragment.NavHostFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zero.zerodate.R;

import app.chat.model.UserDraft;
import app.data.firebase.UserRepository;
import app.detect.ObjectJsonKt;
import app.model.UserProfile;
import app.signup.name.NameInputFragmentArgs;
import app.signup.name.NameInputPresenterImpl;
import app.signup.name.NamePresenter;
import app.signup.name.NamePresenterImpl;
import app.signup.name.NameView;
import app.util.ChatUtils;

import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class NameInputFragment extends Fragment implements NameView {

    public NamePresenter presenter;
    public TextInputEditText nameField;
    public MaterialButton nextButton;
    /**
     * Arguments are parsed on the first getValue() in onCreate; a fragment without arguments fails
     * there through ArgumentsProvider.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(NameInputFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Map from view id to found view, created on first lookup and cleared when the view is
     * destroyed.
     */
    public HashMap viewCache;

    public static final void onNameTextChanged(NameInputFragment fragment) {
        fragment.updateNextButton();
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
    public void navigateToNext(UserDraft userDraft) {
        // The draft travels as JSON under userBuilder, with user explicitly null in the bundle.
        String json = ObjectJsonKt.object2json(userDraft);
        NavController navController = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putString("userBuilder", json);
        bundle.putString("user", null);
        navController.navigate(R.id.action_name_fragment_to_birthday_fragment, bundle, null);
    }

    @Override
    public void dismiss() {
        // Does nothing when the fragment is no longer attached to an activity.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void hideProgress() {
        ChatUtils.hideProgressDialog(this);
    }

    /** Enables the next button only while the name field has text. */
    public final void updateNextButton() {
        CharSequence text = this.nameField.getText();
        this.nextButton.setEnabled(text.length() > 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null user means there is no profile to edit, which selects the draft presenter
        // below.
        String userJson = ((NameInputFragmentArgs) this.navArgs.getValue()).user;
        UserProfile userProfile;
        if (userJson != null) {
            // The user argument is a JSON profile, decoded with the shared Gson instance.
            userProfile = ObjectJsonKt.gson.fromJson(userJson, UserProfile.class);
        } else {
            userProfile = null;
        }
        this.presenter = userProfile == null
                ? new NameInputPresenterImpl(new UserDraft(), this)
                : new NamePresenterImpl(userProfile, new UserRepository(), this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_name_input, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            // Posted to the view with a 100 ms delay; nameField is already bound because
            // onViewCreated runs before onResume.
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    NameInputFragment fragment = NameInputFragment.this;
                    ChatUtils.showKeyboard(fragment, fragment.nameField);
                }
            }, 100L);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both fields must be bound before presenter.start(), because callbacks such as showName
        // and setButtonText write to them.
        this.nameField = (TextInputEditText) findCachedViewById(R.id.name_field);
        this.nextButton = (MaterialButton) findCachedViewById(R.id.next_button);
        this.presenter.start();
        // Called after start() so the button state reflects any name the presenter filled in
        // through showName.
        updateNextButton();
        // From here on every edit re-checks the button: typing "A" enables it, and clearing the
        // field disables it again.
        this.nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                NameInputFragment.onNameTextChanged(NameInputFragment.this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                NameInputFragment fragment = NameInputFragment.this;
                fragment.presenter.submitName(String.valueOf(fragment.nameField.getText()));
            }
        });
    }

    @Override
    public void showName(String name) {
        // Once the text watcher is attached, setText also triggers it, which updates the next
        // button.
        this.nameField.setText(name);
    }

    @Override
    public void setButtonText(int textRes) {
        this.nextButton.setText(textRes);
    }

    /**
     * Returns null before the view exists or after it is gone. The first lookup of an id searches
     * the root view and stores the result. Later lookups return the stored view until
     * onDestroyView clears the map, so a recreated view is searched afresh.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
