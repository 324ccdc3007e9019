/*
 * Wraps a ViewPager as a Marker2, keeping it in a final field set by the constructor.
 */
package com.belrazo.binder.internal;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerWrapper implements Marker2 {
    public final ViewPager pager;

    public ViewPagerWrapper(ViewPager value) {
        this.pager = value;
    }
}
