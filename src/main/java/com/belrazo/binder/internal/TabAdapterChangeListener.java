/*
 * Passes a new pager adapter on to HorizontalTabLayout when the pager that sent the change is the
 * one stored in the layout's x field.
 */
package com.belrazo.binder.internal;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.HorizontalTabLayout;

public final class TabAdapterChangeListener implements ViewPager.OnAdapterChangeListener {
    /**
     * This value is passed to f together with the new adapter, and it is false unless someone sets
     * it.
     */
    public boolean autoRefresh;
    public final HorizontalTabLayout tabLayout;

    public TabAdapterChangeListener(HorizontalTabLayout horizontalTabLayout) {
        this.tabLayout = horizontalTabLayout;
    }

    @Override
    public final void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        HorizontalTabLayout tabLayout = this.tabLayout;
        // The check compares references, so changes coming from any other ViewPager are ignored.
        if (tabLayout.x == viewPager) {
            tabLayout.f(newAdapter, this.autoRefresh);
        }
    }
}
