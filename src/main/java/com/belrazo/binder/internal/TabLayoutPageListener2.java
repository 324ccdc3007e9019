package com.belrazo.binder.internal;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.HorizontalTabLayout;

import java.lang.ref.WeakReference;

/**
 * Keeps the tab layout in step with the ViewPager. The layout is held weakly, so this listener
 * does not keep it alive.
 */
public final class TabLayoutPageListener2 implements ViewPager.OnPageChangeListener {
    public int previousScrollState;
    public int scrollState;
    public final WeakReference layoutRef;

    public TabLayoutPageListener2(HorizontalTabLayout horizontalTabLayout) {
        this.layoutRef = new WeakReference(horizontalTabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // Keeps the prior state so that settling (2) can be told apart: it either follows a drag
        // (1) or starts from idle (0).
        this.previousScrollState = this.scrollState;
        this.scrollState = i;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        HorizontalTabLayout horizontalTabLayout = (HorizontalTabLayout) this.layoutRef.get();
        if (horizontalTabLayout != null) {
            int i3 = this.scrollState;
            // Both flags are true except while settling. Then the first is true only after a drag,
            // and the second is false when settling began from idle.
            horizontalTabLayout.d(i, f, i3 != 2 || this.previousScrollState == 1, i3 != 2 || this.previousScrollState != 0);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        HorizontalTabLayout horizontalTabLayout = (HorizontalTabLayout) this.layoutRef.get();
        // Nothing happens for a page that is already selected or beyond the tab count.
        if (horizontalTabLayout == null || horizontalTabLayout.getSelectedTabPosition() == i || i >= horizontalTabLayout.getTabCount()) {
            return;
        }
        int i2 = this.scrollState;
        // A negative position passes null. The flag is true when idle, or when settling began
        // straight from idle.
        horizontalTabLayout.l(i >= 0 && i < horizontalTabLayout.getTabCount() ? horizontalTabLayout.a.get(i) : null, i2 == 0 || (i2 == 2 && this.previousScrollState == 0));
    }
}
