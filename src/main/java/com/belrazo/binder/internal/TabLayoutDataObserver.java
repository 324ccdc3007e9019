/*
 * Observer for a vertical tab layout's adapter. Both a data change and an invalidation lead to the
 * same call, j, on the layout, so the two events are handled the same way.
 */
package com.belrazo.binder.internal;

import android.database.DataSetObserver;

import com.google.android.material.tabs.VerticalTabLayout;

public final class TabLayoutDataObserver extends DataSetObserver {
    public final VerticalTabLayout tabLayout;
    public TabLayoutDataObserver(VerticalTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onChanged() {
        this.tabLayout.j();
    }

    @Override
    public final void onInvalidated() {
        this.tabLayout.j();
    }
}
