/*
 * Keeps a ViewPager reference under the EmptyMarkerListener type and adds no methods of its own.
 */
package com.belrazo.binder.internal;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerHolder implements EmptyMarkerListener {
    public final ViewPager viewPager;

    public ViewPagerHolder(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
