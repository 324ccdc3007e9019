/*
 * Relays adapter data-set notifications to a HorizontalTabLayout. onChanged and onInvalidated both
 * call the layout's m, so a change and an invalidation are handled alike.
 */
package com.belrazo.binder.internal;

import android.database.DataSetObserver;

import com.google.android.material.tabs.HorizontalTabLayout;

public final class TabLayoutDataObserver2 extends DataSetObserver {
    public final HorizontalTabLayout layout;

    public TabLayoutDataObserver2(HorizontalTabLayout horizontalTabLayout) {
        this.layout = horizontalTabLayout;
    }

    @Override
    public final void onChanged() {
        this.layout.m();
    }

    @Override
    public final void onInvalidated() {
        this.layout.m();
    }
}
