/*
 * Builds a settings list in onCreate from the cached user profile and the signed-in auth user,
 * then gives that list to a RecyclerView adapter once the view exists. The list mixes header items
 * and action items. Two of the actions carry callbacks: one navigates to the blocked-users screen
 * and one opens a sign-out confirmation dialog. onCreate must find a profile before onViewCreated
 * runs, because onViewCreated submits the items field and throws if it was never set. The list
 * view is looked up through a per-fragment id-to-view cache that onDestroyView empties.
 */
package com.zero.zerodate.me.setting;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zero.zerodate.R;

import app.data.firebase.UserRepository;
import app.feed.holder.DiffItem;
import app.model.UserProfile;
import app.settings.adapter.SettingActionItem;
import app.settings.adapter.SettingHeaderItem;
import app.settings.adapter.SettingsAdapter;
import app.settings.adapter.SignOutClickListener;


import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingFragment extends Fragment {

    /**
     * Set in onViewCreated from the cached lookup; it is the list that shows the settings items.
     */
    public RecyclerView settingView;

    /**
     * Map from view id to found view. It is created on the first lookup and cleared in
     * onDestroyView, so a recreated layout is searched afresh.
     */
    public HashMap viewCache;
    /**
     * Filled only in onCreate, and only when a current profile exists; otherwise it stays null.
     */
    public List<? extends DiffItem> items;

    public final SettingsAdapter adapter = new SettingsAdapter();
    /**
     * Source of the cached current profile that onCreate reads.
     */
    public final UserRepository userRepository = new UserRepository();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no cached profile, none of the items are built and items stays null.
        UserProfile me = userRepository.firebaseRepo.currentUser;
        if (me != null) {
            String moreInfoText = getString(R.string.more_information);
            Intrinsics.checkExpressionValueIsNotNull(moreInfoText, "getString(R.string.more_information)");
            SettingHeaderItem moreInfo = new SettingHeaderItem(moreInfoText);
            String otherText = getString(R.string.other);
            Intrinsics.checkExpressionValueIsNotNull(otherText, "getString(R.string.other)");
            SettingHeaderItem other = new SettingHeaderItem(otherText);

            String nameText = getString(R.string.name);
            Intrinsics.checkExpressionValueIsNotNull(nameText, "getString(R.string.name)");
            // The name row shows the profile's name as its value and has no click callback (null).
            SettingActionItem name = new SettingActionItem(nameText,
                me.getUserInfo().getName(), true, null);


            String phoneNumberText = getString(R.string.phone_number);
            Intrinsics.checkExpressionValueIsNotNull(phoneNumberText, "getString(R.string.phone_number)");
            FirebaseAuth auth = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(auth, "FirebaseAuth.getInstance()");
            // Phone number of the signed-in Firebase user, if any
            FirebaseUser user = auth.getCurrentUser();
            // The value is null when no auth user is signed in.
            SettingActionItem number = new SettingActionItem(phoneNumberText,
                user != null ? user.getPhoneNumber() : null, true, null);

            String birthdayText = getString(R.string.birthday);
            Intrinsics.checkExpressionValueIsNotNull(birthdayText, "getString(R.string.birthday)");
            // The birthday is stored as epoch milliseconds. The pattern keeps only the year and
            // month fields, so the day and time of day are dropped from the displayed text.
            long millis = me.getUserInfo().getBirthday();
            SettingActionItem birthday = new SettingActionItem(birthdayText,
                DateFormat.format("yyyy年MM月", new Date(millis)).toString(), false, null);

            String blockedUsersText = getString(R.string.blocked_users);
            Intrinsics.checkExpressionValueIsNotNull(blockedUsersText, "getString(R.string.blocked_users)");
            // A zero-argument Kotlin function object: super(0) declares arity zero, and invoke
            // returns Unit because the item expects a Function0<Unit>.
            final class BlockedUsersAction extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    // Navigates along the action defined from this screen to the blocked-users
                    // screen, with an empty argument bundle and no navigation options.
                    androidx.navigation.fragment.NavHostFragment.findNavController(SettingFragment.this)
                            .navigate(R.id.action_setting_fragment_to_blocks_fragment, new Bundle(), null);
                    return Unit.INSTANCE;
                }

                public BlockedUsersAction() {
                    super(0);
                }
            }
            BlockedUsersAction action = new BlockedUsersAction();
            // This row has no value text, only the click action.
            SettingActionItem blockedUsers = new SettingActionItem(blockedUsersText, null, true, action);

            String logoutText = getString(R.string.logout);
            Intrinsics.checkExpressionValueIsNotNull(logoutText, "getString(R.string.logout)");
            final class LogoutAction extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    // Ask for confirmation before signing out
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SettingFragment.this.requireContext());
                    builder.setTitle(R.string.logout_alert);
                    // Passing null as the listener means the cancel button only dismisses the
                    // dialog.
                    builder.setNegativeButton(R.string.cancel, null);
                    // Sign-out itself is done by SignOutClickListener, which receives this
                    // fragment, and it runs only after the positive button is pressed.
                    builder.setPositiveButton(R.string.logout, new SignOutClickListener(SettingFragment.this));

                    builder.show();
                    return Unit.INSTANCE;
                }

                public LogoutAction() {
                    super(0);
                }
            }
            LogoutAction logoutAction = new LogoutAction();
            SettingActionItem signOut = new SettingActionItem(logoutText, null, true, logoutAction);

            // The order here is the display order: a header, three profile rows, a header and two
            // actions, seven entries in all.
            this.items = kotlin.collections.CollectionsKt.listOf(new DiffItem[]{moreInfo, name, number, birthday,
                other, blockedUsers, signOut});
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // checkNotNullParameter always throws, so the throw null after it is never
        // reached.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is null until the first lookup in onViewCreated. Clearing it drops references
        // to views of the destroyed layout.
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            super.onViewCreated(view, savedInstanceState);

            View foundView;


            // Cached lookup of the settings list view
            {
                int viewId = R.id.setting_view;
                if (viewCache == null)
                    viewCache = new HashMap();

                // Keys are boxed Integer ids, so get and put with the same int match. A miss, or a
                // cached null, falls through to a fresh search of the root view.
                foundView = (View) viewCache.get(viewId);
                if (foundView == null) {
                    // getView returns the layout from onCreateView. It is null before creation or
                    // after destruction, and in that case nothing is cached.
                    foundView = getView();
                    if (foundView == null) {
                        foundView = null;
                    } else {
                        foundView = foundView.findViewById(viewId);
                        viewCache.put(viewId, foundView);
                    }
                }
            }

            RecyclerView settingView = (RecyclerView) foundView;
            Intrinsics.checkExpressionValueIsNotNull(settingView, "setting_view");
            this.settingView = settingView;

            if (settingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingView");
                throw null;
            }
            // The adapter is attached before the list is submitted, so the first submit populates
            // the visible list.
            settingView.setAdapter(adapter);
            ListAdapter adapter = this.adapter;
            List<? extends DiffItem> items = this.items;
            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("items");
                throw null;
            }
            // submitList on a ListAdapter diffs the new list against the previous one in the
            // background and then updates only the changed rows.
            adapter.submitList(items);
        }
    }
}
