/*
 * Hosts a ViewPager of relationship pages with a TabLayout kept in step with it in both
 * directions. onCreate builds the pager adapter on the child fragment manager and gives it the
 * current cloud profile, so a profile must already be cached or onCreate throws. onViewCreated
 * finds the pager and tabs through a lazily built id-to-view cache, attaches the adapter, and
 * registers this fragment as listener on both widgets. A page swipe selects the matching tab, and
 * a tab selection moves the pager to that position with smooth scrolling.
 */
package com.zero.zerodate.relationship;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zero.zerodate.R;

import app.data.firebase.ApiService;
import app.data.firebase.CloudRepository;
import app.model.UserProfile;
import app.relationship.RelationshipPagerAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MyRelationshipsFragment extends Fragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {


    /**
     * Set in onViewCreated; onTabSelected reads it to change pages.
     */
    public ViewPager viewPager;

    /**
     * Set in onViewCreated; onPageSelected reads it to select tabs.
     */
    public TabLayout tabsView;


    /**
     * The id-to-view cache used by findChildView, created on first use and cleared in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Created in onCreate and reused by each onViewCreated, so the adapter outlives the views it
     * is attached to.
     */
    public RelationshipPagerAdapter pagerAdapter;


    @Override
    public void onPageSelected(int position) {
        TabLayout tabsView = this.tabsView;
        if (tabsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabsView");
            throw null;
        } else {
            // getTabAt returns null for a position with no tab, for example position 3 when only
            // tabs 0 to 2 exist, and then nothing is selected. When a tab is selected here, the
            // resulting onTabSelected call sets the pager to the page it is already on.
            TabLayout.Tab tab = tabsView.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored.
        if (tab == null) {
            return;
        }
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            // Passing true asks the pager to animate the change as a smooth scroll.
            viewPager.setCurrentItem(tab.getPosition(), true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page fragment reaches the
        // resumed state and the other pages stay started.
        RelationshipPagerAdapter pagerAdapter = new RelationshipPagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pagerAdapter = pagerAdapter;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        CloudRepository cloud = CloudRepository.INSTANCE;
        if (ApiService.apiHolder == null) {
            throw null;
        }
        ApiService service = ApiService.ApiHolder.apiService;

        // The profile comes from the cloud repository singleton. If it is null, throwNpe makes
        // onCreate fail with a NullPointerException.
        UserProfile user = cloud.currentUser;
        if (user == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // The adapter's pages are built for this profile.
            pagerAdapter.me = user;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_my_relationships, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            super.onViewCreated(view, savedInstanceState);


            ViewPager viewPager = (ViewPager) this.findChildView(R.id.view_pager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "view_pager");
            this.viewPager = viewPager;


            TabLayout tabsView = (TabLayout) this.findChildView(R.id.tabs_view);
            Intrinsics.checkExpressionValueIsNotNull(tabsView, "tabs_view");
            this.tabsView = tabsView;
            viewPager = this.viewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            } else {
                RelationshipPagerAdapter adapter = this.pagerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                } else {
                    // The adapter is set here rather than in onCreate because the pager view
                    // exists only from this point on.
                    viewPager.setAdapter(adapter);
                    viewPager = this.viewPager;
                    if (viewPager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    } else {
                        // This fragment is the listener for both widgets, which couples page
                        // swipes and tab taps.
                        viewPager.addOnPageChangeListener(this);
                        tabsView = this.tabsView;
                        if (tabsView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tabsView");
                            throw null;
                        } else {
                            // Register this fragment as tab selection listener only once
                            tabsView.addOnTabSelectedListener(this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Returns the view with the given id under the fragment's root and caches each result by id.
     * It returns null when the root view does not exist yet or has been destroyed. Because get
     * returns null both for a missing key and for a cached null, a null result is searched for
     * again on the next call.
     */
    public View findChildView(int viewId) {
        View cachedView;

        {
            if (viewCache == null)
                viewCache = new HashMap();

            cachedView = (View) viewCache.get(viewId);

            if (cachedView == null) {
                View view = getView();

                if (view == null) {
                    cachedView = null;


                } else {
                    cachedView = view.findViewById(viewId);
                    // The result is stored even when findViewById returns null.
                    viewCache.put(viewId, cachedView);
                }
            }
        }
        return cachedView;
    }
}
