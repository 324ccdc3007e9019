/*
 * Keeps a tab layout in step with a ViewPager. Scroll progress is passed to the layout's d, and a
 * page selection selects the matching tab through l. The current and previous scroll states set
 * the flags passed to both calls. The layout is held weakly, and events that arrive after it is
 * gone are ignored.
 */
package com.belrazo.binder.internal;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.HorizontalTabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener2 implements ViewPager.OnPageChangeListener {
    public int previousScrollState;
    public int scrollState;
    public final WeakReference layoutRef;

    public TabLayoutPageListener2(HorizontalTabLayout horizontalTabLayout) {
        this.layoutRef = new WeakReference(horizontalTabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Keeps the prior state so that settling can be told apart: it either follows a drag or
        // starts from idle.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        HorizontalTabLayout horizontalTabLayout = (HorizontalTabLayout) this.layoutRef.get();
        if (horizontalTabLayout != null) {
            int state = this.scrollState;
            // The first flag is false only when settling did not follow a drag, and the second
            // only when settling started from idle. For example, idle then settling gives false,
            // false, while dragging then settling gives true, true.
            horizontalTabLayout.d(position, positionOffset, state != ViewPager.SCROLL_STATE_SETTLING || this.previousScrollState == ViewPager.SCROLL_STATE_DRAGGING, state != ViewPager.SCROLL_STATE_SETTLING || this.previousScrollState != ViewPager.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        HorizontalTabLayout horizontalTabLayout = (HorizontalTabLayout) this.layoutRef.get();
        // Nothing is done when the tab is already selected or the position has no tab.
        if (horizontalTabLayout == null || horizontalTabLayout.getSelectedTabPosition() == position || position >= horizontalTabLayout.getTabCount()) {
            return;
        }
        int state = this.scrollState;
        // The flag is true when the pager is idle, or when it is settling after starting from
        // idle. A negative position passes a null tab.
        horizontalTabLayout.l(position >= 0 && position < horizontalTabLayout.getTabCount() ? horizontalTabLayout.a.get(position) : null, state == ViewPager.SCROLL_STATE_IDLE || (state == ViewPager.SCROLL_STATE_SETTLING && this.previousScrollState == ViewPager.SCROLL_STATE_IDLE));
    }
}
