/*
 * Supplies a pager with a single page, the user filter screen. getCount always returns one, and
 * getItem builds a new FilterUsersFragment for whatever position it is asked for.
 */
package app.filterusers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zero.zerodate.user.filterusers.FilterUsersFragment;

public final class FilterUsersPagerAdapter extends FragmentPagerAdapter {

    public FilterUsersPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return new FilterUsersFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
