/*
 * Lets the user edit a post filter made of an optional age, a checkbox and a gender choice, kept
 * through a presenter backed by SharedPrefsStore. onCreate builds the presenter, and onViewCreated
 * binds the views and then asks it for the stored filter, which comes back through showFilter. The
 * Done menu item hands the current values to saveFilter, and onFilterSaved leaves the screen by
 * pressing back. Every age change, from the stored filter or from the picker dialog, goes through
 * setAge so the field and its label stay in step.
 */
package com.zero.zerodate.explore.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.StringPickerFragment;
import com.zero.zerodate.common.view.GenderSegment;

import app.tracking.SharedPrefsStore;
import app.model.PostFilter;
import app.model.UserInfo;
import app.profile.presenter.PostFilterView;
import app.profile.presenter.PostFilterPresenterImpl;
import app.profile.presenter.PostFilterPresenter;
import app.util.ChatUtils;
import app.util.StringHelper;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PostFilterFragment extends Fragment implements PostFilterView, StringPickerFragment.OnStringPickedListener {
    // "Any age" (null) followed by every age from 21 to 45
    public final List<Integer> ageOptions = CollectionsKt.plus(CollectionsKt.listOf((Integer) null), CollectionsKt.toList(new IntRange(UserInfo.minAgeRange, UserInfo.maxAgeRange)));
    /**
     * Bound in onViewCreated; setAge writes its label, and a click on it opens the age picker.
     */
    public TextView ageField;
    /**
     * Selected age sent on save; null stands for the first option, "any age".
     */
    public Integer age;
    public PostFilterPresenter presenter;
    public CheckBox showEmojiCheckBox;
    public GenderSegment genderSegment;
    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById; cleared in
     * onDestroyView so a recreated view never gets old views.
     */
    public HashMap viewCache;

    @Override
    public void onStringPicked(final String string, final int position) {
        // The picker's labels are built from ageOptions in the same order, so position indexes this list
        // directly: 0 gives null (any age), 1 gives 21 and 25 gives 45.
        this.setAge(this.ageOptions.get(position));
    }

    @Override
    public void onFilterSaved() {
        // getActivity is null once the fragment is detached, and then nothing happens.
        final ComponentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void showFilter(final PostFilter postFilter) {
        // Passes through setAge so the age label is refreshed along with the field.
        this.setAge(postFilter.getAge());
        final CheckBox showEmojiCheckBox = this.showEmojiCheckBox;
        boolean checked = false;
        // The checkbox ends up checked exactly when the filter has no type, so a null type shows
        // as checked.
        if (postFilter.getType() == null) {
            checked = true;
        }
        showEmojiCheckBox.setChecked(checked);
        final GenderSegment genderSegment = this.genderSegment;
        // ChatUtils.genderIndex turns the stored gender into a segment position.
        genderSegment.selectIndex(ChatUtils.genderIndex(postFilter.getGender()), false);
    }

    public final void setAge(final Integer age) {
        this.age = age;
        final TextView ageField = this.ageField;
        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        final Context context = this.requireContext();
        ageField.setText(ChatUtils.formatAge(age, context));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Context context = this.requireContext();
        // Created here, before onViewCreated, which calls getFilter on it.
        this.presenter = new PostFilterPresenterImpl(this, new SharedPrefsStore(context));
        // Without this, onCreateOptionsMenu is never called and the Done item never shows.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_post_filter, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Only the Done item is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() == R.id.done) {
            final PostFilterPresenter presenter = this.presenter;
            final Integer age = this.age;
            final CheckBox showEmojiCheckBox = this.showEmojiCheckBox;
            final boolean checked = showEmojiCheckBox.isChecked();
            final GenderSegment genderSegment = this.genderSegment;
            // age may be null, which sends "any age" to the presenter.
            presenter.saveFilter(age, checked, genderSegment.getGender());
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The three views are bound before getFilter is called, because showFilter writes into
        // them.
        final View genderSegmentView = this.findCachedViewById(R.id.gender_segment);
        this.genderSegment = (GenderSegment)genderSegmentView;
        final View ageFieldView = this.findCachedViewById(R.id.age_field);
        this.ageField = (TextView)ageFieldView;
        final View showEmojiView = this.findCachedViewById(R.id.show_emoji_check_box);
        this.showEmojiCheckBox = (CheckBox)showEmojiView;
        final TextView ageField = this.ageField;
        ageField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                final PostFilterFragment fragment = PostFilterFragment.this;
                final List<Integer> options = fragment.ageOptions;
                // Labels are built in ageOptions order; onStringPicked depends on this to map a
                // picked position back to an age.
                final ArrayList<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                for (Integer option : options) {
                    final Context context = fragment.requireContext();
                    labels.add(ChatUtils.formatAge(option, context));
                }
                final String title = fragment.getString(R.string.age_selection_hint);
                final Integer age = fragment.age;
                final Context context = fragment.requireContext();
                // The label of the current age goes to the picker as defaultStringParam.
                final String defaultString = ChatUtils.formatAge(age, context);
                final Bundle arguments = StringHelper.bundleOf("titleParam", title);
                arguments.putStringArrayList("stringsParam", new ArrayList<>(labels));
                arguments.putString("defaultStringParam", defaultString);
                final StringPickerFragment picker = new StringPickerFragment();
                picker.setArguments(arguments);
                // Shown through the child fragment manager, so the dialog's lifetime is tied to
                // this fragment.
                picker.show(fragment.getChildFragmentManager(), null);
            }
        });
        final PostFilterPresenter presenter = this.presenter;
        presenter.getFilter();
    }

    /**
     * Returns null when the fragment has no view yet, or no longer has one. That result is not
     * cached, so a later call looks the view up again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            final View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // Caches the lookup so the next call for this id skips the view tree search.
            this.viewCache.put(id, view);
        }
        return view;
    }
}
