package app.relationship;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.model.UserProfile;

import com.zero.zerodate.relationship.LikesFragment;
import com.zero.zerodate.relationship.VisitorsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Four-page pager. Positions 0, 1 and 2 are LikesFragment with likesFragmentType 0, 1 and 2; every
 * other position is VisitorsFragment.
 */
public final class RelationshipPagerAdapter extends FragmentStatePagerAdapter {
    public UserProfile me;

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on notifyDataSetChanged, for
        // example after me is replaced. A null argument throws.
        if (obj != null) {
            return -2;
        }
        Intrinsics.checkNotNullParameter(null, "any");
        throw null;
    }

    public RelationshipPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            UserProfile currentProfile = this.me;
            if (currentProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
                throw null;
            } else if (currentProfile != null) {
                fragment = new LikesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("likesFragmentMeId", currentProfile.getId());
                // All three likes pages use the same two keys. Only the likesFragmentType value,
                // 0, 1 or 2, differs.
                bundle.putInt("likesFragmentType", 0);
                fragment.setArguments(bundle);
            } else {
                Intrinsics.checkNotNullParameter(null, "me");
                throw null;
            }
        } else if (position == 1) {
            UserProfile currentProfile2 = this.me;
            if (currentProfile2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
                throw null;
            } else if (currentProfile2 != null) {
                fragment = new LikesFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("likesFragmentMeId", currentProfile2.getId());
                bundle2.putInt("likesFragmentType", 1);
                fragment.setArguments(bundle2);
            } else {
                Intrinsics.checkNotNullParameter(null, "me");
                throw null;
            }
        } else if (position == 2) {
            UserProfile currentProfile3 = this.me;
            if (currentProfile3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
                throw null;
            } else if (currentProfile3 != null) {
                fragment = new LikesFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("likesFragmentMeId", currentProfile3.getId());
                bundle3.putInt("likesFragmentType", 2);
                fragment.setArguments(bundle3);
            } else {
                Intrinsics.checkNotNullParameter(null, "me");
                throw null;
            }
        } else {
            UserProfile currentProfile4 = this.me;
            if (currentProfile4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
                throw null;
            } else if (currentProfile4 != null) {
                // Fallback for any position other than 0 to 2, including out-of-range ones.
                fragment = new VisitorsFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("visitsFragmentMeId", currentProfile4.getId());
                fragment.setArguments(bundle4);
            } else {
                Intrinsics.checkNotNullParameter(null, "me");
                throw null;
            }
        }
        return fragment;
    }
}
