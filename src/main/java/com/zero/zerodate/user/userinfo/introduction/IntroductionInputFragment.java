/*
 * Screen for writing a free-text introduction, reached either with a signup draft or with an
 * existing profile to edit. onCreate chooses the presenter from the navigation arguments.
 * onViewCreated binds the text field and button through a per-view cache, ties the button's
 * enabled state to the field's text and then starts the presenter. onResume asks for the keyboard
 * shortly after the screen resumes. The presenter calls back through showIntroduction, the
 * progress and message methods, navigateToNext and dismiss; in the signup path navigateToNext
 * hands the updated draft to the best-photo screen as JSON.
 */
package com.zero.zerodate.user.userinfo.introduction;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavArgsLazy;
import app.util.ChatUtils;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.zero.zerodate.R;

import app.detect.ObjectJsonKt;
import app.data.firebase.UserRepository;
import app.model.UserProfile;
import app.chat.model.UserDraft;
import app.signup.introduction.IntroductionInputFragmentArgs;
import app.signup.introduction.IntroductionInputPresenterImpl;
import app.signup.introduction.IntroductionPresenter;
import app.signup.introduction.IntroductionPresenterImpl;
import app.signup.introduction.IntroductionView;

import java.util.HashMap;


public final class IntroductionInputFragment extends Fragment implements IntroductionView {

    /**
     * Maps view ids to found views; it is filled lazily by findCachedViewById and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    public IntroductionPresenter presenter;
    public EditText introductionField;
    public MaterialButton doneButton;

    /**
     * Resolved lazily from the fragment's Bundle on first getValue(); that call throws
     * IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(IntroductionInputFragmentArgs.class), new ArgumentsProvider(this));

    @Override
    public void showIntroduction(String introduction) {
        this.introductionField.setText(introduction);
    }

    @Override
    public void showProgress() {
        ChatUtils.showProgressDialog(this);
    }

    @Override
    public void showMessage(int messageId) {
        ChatUtils.toast(this, messageId);
    }

    @Override
    public void navigateToNext(UserDraft draft) {
        String json = ObjectJsonKt.object2json(draft);
        NavController controller = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        bundle.putString("userBuilder", json);
        // Only userBuilder is written here, whereas the two earlier screens also write a null
        // user.
        controller.navigate(R.id.introduction_fragment_to_best_photo_fragment, bundle, null);
    }

    @Override
    public void setButtonText(int textRes) {
        doneButton.setText(textRes);
    }

    @Override
    public void dismiss() {
        // Goes back through the activity's back handling, and does nothing when the fragment is no
        // longer attached to an activity.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }

    }

    @Override
    public void hideProgress() {
        ChatUtils.hideProgressDialog(this);
    }

    public final void updateDoneButton() {
        CharSequence text = introductionField.getText();
        // The button is enabled only for non-empty text: "" disables it and "Hi" enables it.
        // Whitespace counts, so " " enables it too.
        doneButton.setEnabled(text != null && text.length() > 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntroductionInputFragmentArgs args = (IntroductionInputFragmentArgs) navArgs.getValue();
        if (args.userBuilder != null) {
            UserDraft userDraft = ObjectJsonKt.gson.fromJson(args.userBuilder, UserDraft.class);
            if (userDraft != null) {
                presenter = new IntroductionInputPresenterImpl(this, userDraft);
            }
        }

        // The profile check runs after the draft check, so if both arguments are present the
        // profile presenter replaces the draft one.
        args = (IntroductionInputFragmentArgs) navArgs.getValue();
        if (args.user != null) {
            UserProfile user = ObjectJsonKt.gson.fromJson(args.user, UserProfile.class);
            if (user != null) {
                presenter = new IntroductionPresenterImpl(user, new UserRepository(), this);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_introduction_input, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy so the next onViewCreated looks them up
        // in the new one.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no view there is nothing to post to, so the keyboard request is skipped.
        View root = this.getView();
        if (root != null) {
            // The request runs 100 ms later on the view's message queue instead of inside
            // onResume. It reads introductionField at that later time.
            root.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ChatUtils.showKeyboard(IntroductionInputFragment.this, IntroductionInputFragment.this.introductionField);
                }
            }, 100L);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The found view is cast to EmojiAppCompatEditText but is kept only as an EditText.
        EmojiAppCompatEditText field = (EmojiAppCompatEditText) this.findCachedViewById(R.id.introduction_field);
        this.introductionField = field;
        MaterialButton button = (MaterialButton) this.findCachedViewById(R.id.next_button);
        doneButton = button;
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                IntroductionPresenter presenter = IntroductionInputFragment.this.presenter;
                EditText introductionField = IntroductionInputFragment.this.introductionField;
                // The field's current text is submitted as a String, untrimmed.
                presenter.submitIntroduction(introductionField.getText().toString());
            }
        });
        // Sets the initial enabled state before any typing; for example an empty field starts with
        // the button disabled.
        this.updateDoneButton();

        // The watcher is registered before start(), so text put in by showIntroduction through
        // setText also runs afterTextChanged and re-evaluates the button.
        introductionField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the button after every edit through the static helper.
                refreshDoneButton(IntroductionInputFragment.this);
            }
        });
        this.presenter.start();
    }

    // Looks views up once and keeps them until the view is destroyed.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null entry, absent or stored after a failed lookup, triggers a fresh findViewById.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Without a root view null is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static bridge called from the anonymous TextWatcher; it only forwards to updateDoneButton on
     * the given fragment.
     */
    public static final void refreshDoneButton(IntroductionInputFragment fragment) {
        fragment.updateDoneButton();
    }
}
