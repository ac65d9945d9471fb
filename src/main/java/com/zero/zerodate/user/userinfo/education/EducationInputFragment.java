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

/**
 * Education step shared by sign-up and profile editing. The host activity decides which presenter
 * is used.
 */
public final class EducationInputFragment extends Fragment implements EducationInputView, EducationSegment.OnSegmentChangeListener {
    public HashMap _$_findViewCache;
    public MaterialButton doneButton;
    public EducationSegment educationSegment;
    public TextInputEditText otherField;
    public EducationInputPresenter presenter;
    public TextInputEditText universityField;

    /**
     * Static bridge so the anonymous click listener can call the instance check.
     */
    public static final boolean checkOtherSelected(EducationInputFragment educationInputFragment) {
        return educationInputFragment.isOtherSelected();
    }

    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override
    public void showProgress() {
        ChatUtils.showProgressDialog(this);
    }

    @Override
    public void showMessage(int i2) {
        ChatUtils.toast(this, i2);
    }

    @Override
    public void dismiss() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    // The last segment stands for a free-text ("other") education title
    public final boolean isOtherSelected() {
        EducationSegment educationSegment2 = this.educationSegment;
        int selectedIndex = educationSegment2.getSelectedIndex();
        EducationSegment educationSegment3 = this.educationSegment;
        return selectedIndex == educationSegment3.getNumberOfSegments() - 1;
    }

    @Override
    public void onSegmentChange() {
        // The flag is inverted: the other field is GONE (8) unless "other" is chosen, and VISIBLE
        // (0) when it is. Any segment change enables the done button.
        boolean isOtherSelected = true ^ isOtherSelected();
        TextInputEditText textInputEditText = this.otherField;
        textInputEditText.setVisibility(isOtherSelected ? 8 : 0);
        Button button = this.doneButton;
        button.setEnabled(true);
    }

    /**
     * Changing the label also disables the button. It stays disabled until a segment change
     * re-enables it.
     */
    @Override
    public void setButtonText(int i2) {
        Button button = this.doneButton;
        button.setText(i2);
        Button button2 = this.doneButton;
        button2.setEnabled(false);
    }

    @Override
    public void showEducation(EducationEntry educationEntry) {
        TextInputEditText textInputEditText = this.universityField;
        textInputEditText.setText(educationEntry.getUniversity());
        EducationSegment educationSegment2 = this.educationSegment;
        // Find the segment whose title matches; without a match the title goes into the "other" field
        Iterator it = RangesKt.until(0, educationSegment2.getNumberOfSegments()).iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            int intValue = ((Number) obj).intValue();
            EducationSegment educationSegment3 = this.educationSegment;
            // The first segment whose title equals the stored title wins. areEqual treats two
            // nulls as equal.
            if (Intrinsics.areEqual(educationSegment3.getButtonTitle(intValue), educationEntry.getTitle())) {
                break;
            }
        }
        Integer num = (Integer) obj;
        if (num != null) {
            EducationSegment educationSegment4 = this.educationSegment;
            // A matched segment leaves the other field's text and visibility as they were.
            educationSegment4.selectSegment(num, false);
        } else {
            EducationSegment educationSegment5 = this.educationSegment;
            // Choosing the last segment makes isOtherSelected true, so the done button later saves
            // the other field's text.
            educationSegment5.selectSegment(educationSegment5.getNumberOfSegments() - 1, false);
            TextInputEditText textInputEditText2 = this.otherField;
            textInputEditText2.setText(educationEntry.getTitle());
            TextInputEditText textInputEditText3 = this.otherField;
            textInputEditText3.setVisibility(0);
        }
    }

    @Override
    public void openNextScreen() {
        // The host is finished after starting MainActivity, so Back does not return to this flow.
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
        EducationInputPresenter educationInputPresenter;
        super.onCreate(bundle);
        // Only a SignUpActivity host gets the sign-up presenter. Any other host edits the
        // repository's current user, whatever its value at creation time.
        if (getActivity() instanceof SignUpActivity) {
            educationInputPresenter = new SignUpEducationPresenter(this, new UserRepository());
        } else {
            UserRepository userRepository = new UserRepository();
            UserProfile userProfile = userRepository.firebaseRepo.currentUser;
            educationInputPresenter = new EducationInputPresenterImpl(userProfile, userRepository, this);
        }
        this.presenter = educationInputPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_education_input, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops a later view from receiving views of the destroyed one.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // All four ids must exist in the inflated layout, because the fields are used without null
        // checks.
        MaterialButton materialButton = (MaterialButton) _$_findCachedViewById(R.id.done_button);
        this.doneButton = materialButton;
        EducationSegment educationSegment2 = (EducationSegment) _$_findCachedViewById(R.id.education_segment);
        this.educationSegment = educationSegment2;
        TextInputEditText textInputEditText = (TextInputEditText) _$_findCachedViewById(R.id.other_field);
        this.otherField = textInputEditText;
        TextInputEditText textInputEditText2 = (TextInputEditText) _$_findCachedViewById(R.id.university_field);
        this.universityField = textInputEditText2;
        EducationSegment educationSegment3 = this.educationSegment;
        educationSegment3.setListener(this);
        Button button = this.doneButton;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With "other" selected, the free text is sent as the title. Otherwise the
                // segment's title is sent. String.valueOf turns a null Editable into the text
                // "null".
                if (EducationInputFragment.checkOtherSelected(EducationInputFragment.this)) {
                    EducationInputPresenter educationInputPresenter = EducationInputFragment.this.presenter;
                    TextInputEditText textInputEditText = EducationInputFragment.this.universityField;
                    String valueOf = String.valueOf(textInputEditText.getText());
                    TextInputEditText textInputEditText2 = EducationInputFragment.this.otherField;
                    educationInputPresenter.saveEducation(valueOf, String.valueOf(textInputEditText2.getText()));
                    return;
                }
                EducationSegment educationSegment = EducationInputFragment.this.educationSegment;
                String selectedTitle = educationSegment.getSelectedTitle();
                EducationInputPresenter educationInputPresenter2 = EducationInputFragment.this.presenter;
                TextInputEditText textInputEditText3 = EducationInputFragment.this.universityField;
                educationInputPresenter2.saveEducation(String.valueOf(textInputEditText3.getText()), selectedTitle);
            }
        });
        TextInputEditText textInputEditText3 = this.otherField;
        // Hidden before start() runs, so that a showEducation call made from start can still
        // reveal it for an unmatched title.
        textInputEditText3.setVisibility(8);
        EducationInputPresenter educationInputPresenter = this.presenter;
        educationInputPresenter.start();
    }
}
