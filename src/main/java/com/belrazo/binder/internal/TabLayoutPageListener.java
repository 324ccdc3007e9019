/*
 * Keeps a vertical tab layout's selection in step with a view pager. It tracks the current and
 * previous scroll states, and on each page selection it picks the matching tab. The layout is held
 * weakly, so selections are ignored once it has been collected.
 */
package com.belrazo.binder.internal;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.VerticalTabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements ViewPager.OnPageChangeListener {
    public final WeakReference tabLayoutRef;

    public int scrollState;
    public int previousScrollState;

    public TabLayoutPageListener(VerticalTabLayout pageViewTabLayout) {
        tabLayoutRef = new WeakReference(pageViewTabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Keeping the prior state lets onPageSelected tell a settle that began from idle apart
        // from a user drag.
        previousScrollState = scrollState;
        scrollState = state;
    }

    @Override
    final public void onPageScrolled(int position, float offset, int offsetPixels) {
        // no-op
    }

    @Override
    final public void onPageSelected(int position) {
        VerticalTabLayout tabLayout = (VerticalTabLayout) tabLayoutRef.get();

        // Skipped when the tab is already selected or the page has no tab, e.g. position 5 with 4
        // tabs.
        if (null != tabLayout && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            // Select the tab, only updating the indicator if we're not being dragged/settled
            boolean updateIndicator = scrollState == ViewPager.SCROLL_STATE_IDLE || (scrollState == ViewPager.SCROLL_STATE_SETTLING && previousScrollState == ViewPager.SCROLL_STATE_IDLE);

            final VerticalTabItem selectTab;
            if (position < 0 || position >= tabLayout.getTabCount())
                selectTab = null;
            else
                selectTab = tabLayout.a.get(position);

            tabLayout.i(selectTab, updateIndicator);
        }
    }

}
