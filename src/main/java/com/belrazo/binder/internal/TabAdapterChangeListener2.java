/*
 * When the ViewPager's adapter changes, it calls tl.d with the new adapter and dirty, but only if
 * vp is the same instance as tl.w.
 */
package com.belrazo.binder.internal;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.VerticalTabLayout;

public final class TabAdapterChangeListener2 implements ViewPager.OnAdapterChangeListener {
    public final VerticalTabLayout tabLayout;
    /**
     * Starts false and is not set by this class. It is passed through to tl.d as it stands.
     */
    public boolean dirty;

    public TabAdapterChangeListener2(VerticalTabLayout tl) {
        tabLayout = tl;
    }

    @Override
    public final void onAdapterChanged(ViewPager vp, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        VerticalTabLayout tl = tabLayout;
        // A reference comparison, so an equal but different pager object does not match.
        if (tl.w == vp) {
            tl.d(newAdapter, dirty);
        }
    }
}
