/*
 * Shows a ViewPager of user-filter pages, with a menu item that navigates to the filter screen.
 * onCreate builds the pager adapter on the child fragment manager and starts the presenter once
 * for each fragment instance. onViewCreated finds the pager through a cache that maps ids to views
 * and attaches that same adapter. Views are recreated without rebuilding the adapter, and
 * onDestroyView empties the cache so a new view tree is searched again.
 */
package com.zero.zerodate.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.navigation.NavController;
import androidx.viewpager.widget.ViewPager;

import com.zero.zerodate.R;
import com.zero.zerodate.common.fragment.LocationFragment;

import app.filterusers.HomeView;
import app.filterusers.FilterUsersPagerAdapter;
import app.filterusers.HomePresenterImpl;
import app.filterusers.HomePresenter;
import androidx.navigation.fragment.NavHostFragment;

import java.util.HashMap;

public final class HomeFragment extends LocationFragment implements HomeView {
    public HashMap viewCache;
    public ViewPager viewPager;
    public FilterUsersPagerAdapter adapter;
    public HomePresenter presenter;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final FragmentManager childFragmentManager = this.getChildFragmentManager();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // pages stay at most started.
        this.adapter = new FilterUsersPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.presenter = new HomePresenterImpl(this);
        final HomePresenter homePresenter = this.presenter;
        // Started in onCreate rather than onViewCreated, so it runs once per fragment and not each
        // time the view is rebuilt.
        homePresenter.start();
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.home_menu, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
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
        if (menuItem.getItemId() == R.id.filter) {
            final NavController navController = NavHostFragment.findNavController(this);
            final Bundle bundle = new Bundle();
            try {
                // navigate throws IllegalArgumentException when the action is not valid from the
                // current destination, for example after a quick second tap. The exception is
                // ignored and the item still counts as handled.
                navController.navigate(R.id.action_home_fragment_to_filter_fragment, bundle, null);
            }
            catch (IllegalArgumentException ex) {}
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final int viewPagerId = R.id.view_pager;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cache hit skips the search; with no root view yet, the pager is left null and nothing
        // is cached.
        View viewPagerView = (View) this.viewCache.get(viewPagerId);
        if (viewPagerView == null) {
            final View root = this.getView();
            if (root == null) {
                viewPagerView = null;
            } else {
                viewPagerView = root.findViewById(viewPagerId);
                this.viewCache.put(viewPagerId, viewPagerView);
            }
        }
        this.viewPager = (ViewPager)viewPagerView;
        final ViewPager viewPager = this.viewPager;
        final FilterUsersPagerAdapter adapter = this.adapter;
        // The adapter from onCreate is reused for every newly created pager view.
        viewPager.setAdapter(adapter);
    }
}
