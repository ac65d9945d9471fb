/*
 * A pager adapter with four fixed pages. Positions 0, 1 and 2 are LikesFragment instances that
 * differ only in their integer type argument, and every other position is a VisitorsFragment. Each
 * page receives the id of the current profile me through its arguments bundle, read when the page
 * is created. me must therefore be assigned before the pager asks for any page, or getItem throws
 * an uninitialized-property exception. Since getItemPosition reports every page as gone, pages are
 * rebuilt from the current me each time the data set changes.
 */
package app.relationship;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.model.UserProfile;

import com.zero.zerodate.relationship.LikesFragment;
import com.zero.zerodate.relationship.VisitorsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RelationshipPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must be set before the first getItem call; only its id reaches the pages, captured at each
     * page's creation.
     */
    public UserProfile me;

    @Override
    public int getCount() {
        // Fixed at four: three likes pages and one visitors page.
        return 4;
    }

    @Override
    public int getItemPosition(Object item) {
        // POSITION_NONE has every page rebuilt on notifyDataSetChanged, for
        // example after me is replaced. A null argument throws.
        if (item != null) {
            return POSITION_NONE;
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
        // Position 0 builds a LikesFragment with type 0; the id goes under the key
        // likesFragmentMeId.
        if (position == 0) {
            UserProfile me = this.me;
            if (me == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
                throw null;
            } else if (me != null) {
                // Each call creates a fresh fragment; the state adapter manages saving and
                // restoring it.
                fragment = new LikesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("likesFragmentMeId", me.getId());
                bundle.putInt("likesFragmentType", 0);
                fragment.setArguments(bundle);
            } else {
                Intrinsics.checkNotNullParameter(null, "me");
                throw null;
            }
        } else if (position == 1) {
            UserProfile me = this.me;
            if (me == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
                throw null;
            } else if (me != null) {
                fragment = new LikesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("likesFragmentMeId", me.getId());
                bundle.putInt("likesFragmentType", 1);
                fragment.setArguments(bundle);
            } else {
                Intrinsics.checkNotNullParameter(null, "me");
                throw null;
            }
        } else if (position == 2) {
            UserProfile me = this.me;
            if (me == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
                throw null;
            } else if (me != null) {
                fragment = new LikesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("likesFragmentMeId", me.getId());
                bundle.putInt("likesFragmentType", 2);
                fragment.setArguments(bundle);
            } else {
                Intrinsics.checkNotNullParameter(null, "me");
                throw null;
            }
        } else {
            UserProfile me = this.me;
            if (me == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
                throw null;
            } else if (me != null) {
                fragment = new VisitorsFragment();
                Bundle bundle = new Bundle();
                // Visitors use their own key, visitsFragmentMeId, and get no type argument, unlike
                // the likes pages.
                bundle.putString("visitsFragmentMeId", me.getId());
                fragment.setArguments(bundle);
            } else {
                Intrinsics.checkNotNullParameter(null, "me");
                throw null;
            }
        }
        return fragment;
    }
}
