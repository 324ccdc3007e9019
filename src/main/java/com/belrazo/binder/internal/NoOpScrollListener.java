/*
 * Scroll listener whose two callbacks, for scroll progress and for scroll state changes, both do
 * nothing, so attaching it gives no reaction to scrolling.
 */
package com.belrazo.binder.internal;

import android.widget.AbsListView;

public final class NoOpScrollListener implements AbsListView.OnScrollListener {
    @Override
    public void onScroll(
            final AbsListView absListView,
            final int i,
            final int i2,
            final int i3) {
        // Do nothing.
    }

    @Override
    public void onScrollStateChanged(
            final AbsListView absListView,
            final int i) {
        // Do nothing.
    }
}
