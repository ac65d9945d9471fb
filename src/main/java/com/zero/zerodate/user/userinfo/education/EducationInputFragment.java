/*
 * Lets the user pick an education level from a segmented control, or type a free-text title when
 * the last segment is chosen, together with a university name, and hands both to a presenter when
 * the done button is pressed. onCreate chooses a sign-up presenter when the host is
 * SignUpActivity, and otherwise one that edits the current user held by a new UserRepository. The
 * presenter calls back through EducationInputView to fill the fields, set the button text, show
 * progress and messages, and then either open MainActivity or go back. onViewCreated binds the
 * views, registers the listeners and hides the free-text field before starting the presenter,
 * because those callbacks write to the bound fields.
 */
package com.zero.zerodate.user.userinfo.education;

import kotlin.ranges.RangesKt;
import app.util.ChatUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zero.zerodate.R;
import com.zero.zerodate.common.view.EducationSegment;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.signup.SignUpActivity;

import app.data.firebase.UserRepository;
import app.model.EducationEntry;
import app.model.UserProfile;
import app.signup.input.education.EducationInputPresenter;
import app.signup.input.education.EducationInputPresenterImpl;
import app.signup.input.education.EducationInputView;
import app.signup.input.education.SignUpEducationPresenter;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class EducationInputFragment extends Fragment implements EducationInputView, EducationSegment.OnSegmentChangeListener {
    public HashMap viewCache;
    public MaterialButton doneButton;
    public EducationSegment educationSegment;
    public TextInputEditText otherField;
    public EducationInputPresenter presenter;
    public TextInputEditText universityField;

    /**
     * Static entry point that the click listener uses to reach isOtherSelected on the enclosing
     * fragment.
     */
    public static final boolean checkOtherSelected(EducationInputFragment educationInputFragment) {
        return educationInputFragment.isOtherSelected();
    }

    /**
     * Returns the cached view, or finds it under the root view and caches it; returns null when
     * the fragment has no view. Null lookups are stored but looked up again on the next call.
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

    @Override
    public void showProgress() {
        ChatUtils.showProgressDialog(this);
    }

    @Override
    public void showMessage(int messageRes) {
        ChatUtils.toast(this, messageRes);
    }

    @Override
    public void dismiss() {
        // Goes back through the host activity; does nothing when the fragment is detached.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    // The last segment stands for a free-text ("other") education title
    public final boolean isOtherSelected() {
        EducationSegment segment = this.educationSegment;
        int selectedIndex = segment.getSelectedIndex();
        // For example, with four segments only index 3 counts as "other"; the check depends on the
        // selected index, not on the segment's title.
        return selectedIndex == segment.getNumberOfSegments() - 1;
    }

    @Override
    public void onSegmentChange() {
        // The other field is gone unless "other" is chosen. Any segment change enables the done
        // button.
        boolean hideOther = !isOtherSelected();
        TextInputEditText otherInput = this.otherField;
        otherInput.setVisibility(hideOther ? View.GONE : View.VISIBLE);
        Button button = this.doneButton;
        button.setEnabled(true);
    }

    @Override
    public void setButtonText(int textRes) {
        Button button = this.doneButton;
        button.setText(textRes);
        // Changing the text also disables the button, so saving waits until a segment change
        // enables it again.
        button.setEnabled(false);
    }

    @Override
    public void showEducation(EducationEntry educationEntry) {
        TextInputEditText universityInput = this.universityField;
        universityInput.setText(educationEntry.getUniversity());
        EducationSegment segment = this.educationSegment;
        // Find the segment whose title matches; without a match the title goes into the "other" field
        Iterator it = RangesKt.until(0, segment.getNumberOfSegments()).iterator();
        // Stays null when no segment title equals the stored title.
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            int index = ((Number) match).intValue();
            // For example, with titles at indexes 0 to 3 and a stored title equal to the title at
            // index 1, the loop stops with match = 1 and segment 1 is selected.
            if (Intrinsics.areEqual(segment.getButtonTitle(index), educationEntry.getTitle())) {
                break;
            }
        }
        Integer matchIndex = (Integer) match;
        if (matchIndex != null) {
            segment.selectSegment(matchIndex, false);
        } else {
            // An unmatched title counts as free text: the last segment is selected and the title
            // is copied into the other field.
            segment.selectSegment(segment.getNumberOfSegments() - 1, false);
            TextInputEditText otherInput = this.otherField;
            otherInput.setText(educationEntry.getTitle());
            // Shown explicitly, because onViewCreated hides this field before the presenter
            // starts.
            otherInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openNextScreen() {
        // Opens the main screen and finishes the host activity, so Back does not return to this
        // input flow.
        startActivity(new Intent(getContext(), MainActivity.class));
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void hideProgress() {
        ChatUtils.hideProgressDialog(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        EducationInputPresenter presenter;
        super.onCreate(bundle);
        // The host activity decides the mode: inside sign-up there is no stored profile to edit
        // yet.
        if (getActivity() instanceof SignUpActivity) {
            presenter = new SignUpEducationPresenter(this, new UserRepository());
        } else {
            UserRepository userRepository = new UserRepository();
            // The profile is taken from the repository's current user when the fragment is
            // created; later changes to that field are not picked up here.
            UserProfile userProfile = userRepository.firebaseRepo.currentUser;
            presenter = new EducationInputPresenterImpl(userProfile, userRepository, this);
        }
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_education_input, viewGroup, false);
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
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MaterialButton doneView = (MaterialButton) findCachedViewById(R.id.done_button);
        this.doneButton = doneView;
        EducationSegment segmentView = (EducationSegment) findCachedViewById(R.id.education_segment);
        this.educationSegment = segmentView;
        TextInputEditText otherView = (TextInputEditText) findCachedViewById(R.id.other_field);
        this.otherField = otherView;
        TextInputEditText universityView = (TextInputEditText) findCachedViewById(R.id.university_field);
        this.universityField = universityView;
        EducationSegment segment = this.educationSegment;
        // Without this registration, onSegmentChange never runs, and the done button stays
        // disabled after setButtonText.
        segment.setListener(this);
        Button button = this.doneButton;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With "other" selected, the title comes from the free-text field; otherwise it is
                // the selected segment's own title. The university text is passed either way.
                if (EducationInputFragment.checkOtherSelected(EducationInputFragment.this)) {
                    EducationInputPresenter presenter = EducationInputFragment.this.presenter;
                    TextInputEditText universityInput = EducationInputFragment.this.universityField;
                    String university = String.valueOf(universityInput.getText());
                    TextInputEditText otherInput = EducationInputFragment.this.otherField;
                    presenter.saveEducation(university, String.valueOf(otherInput.getText()));
                    return;
                }
                EducationSegment educationSegment = EducationInputFragment.this.educationSegment;
                String selectedTitle = educationSegment.getSelectedTitle();
                EducationInputPresenter presenter = EducationInputFragment.this.presenter;
                TextInputEditText universityInput = EducationInputFragment.this.universityField;
                presenter.saveEducation(String.valueOf(universityInput.getText()), selectedTitle);
            }
        });
        TextInputEditText otherInput = this.otherField;
        // Hidden before start, so that showEducation can show it again when the stored title
        // matches no segment.
        otherInput.setVisibility(View.GONE);
        EducationInputPresenter presenter = this.presenter;
        // Started last, after all views are bound and the listeners are set, because the
        // presenter's callbacks use those fields.
        presenter.start();
    }
}
