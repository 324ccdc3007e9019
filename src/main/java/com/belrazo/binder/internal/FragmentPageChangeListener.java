package com.belrazo.binder.internal;

import androidx.viewpager.widget.ViewPager;

import com.belrazo.util.Log;

public final class FragmentPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HighlightsFragment fragmentHost;

    public FragmentPageChangeListener(HighlightsFragment fragment) {
        this.fragmentHost = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        HighlightsFragment fragment = this.fragmentHost;
        Log.i("ay", "refreshCurrentFragment");
        TabFragmentAdapter adapter = fragment.pagerAdapter;
        // Nothing happens while the fragment has no pager adapter, or when the current fragment is
        // none of the three handled types.
        if (adapter != null) {
            androidx.fragment.app.Fragment fragment2 = adapter.currentFragment;
            if (fragment2 instanceof BookmarksFragment2) {
                ((BookmarksFragment2) fragment2).resetList();
            } else if (fragment2 instanceof MentionMeFragment) {
                ((MentionMeFragment) fragment2).reloadActivities();
            } else if (fragment2 instanceof FlowTodosFragment) {
                ((FlowTodosFragment) fragment2).reloadList();
            }
        }
    }
}
