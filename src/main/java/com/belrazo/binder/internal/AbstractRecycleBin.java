/*
 * Adapts an HListView to the scroll helper: scrollToX sets the view's X offset directly, and
 * canScrollBack reports whether the view is hardware accelerated.
 */
package com.belrazo.binder.internal;

import it.sephiroth.android.library.widget.HListView;

/**
 * Horizontal scroll helper for {@link HListView}.
 */
public class AbstractRecycleBin extends HorizontalScrollHelper {
    public AbstractRecycleBin(final HListView listView) {
        super(listView);
    }

    @Override
    public final void scrollToX(final int x) {
        listView.setScrollX(x);
    }

    @Override
    public final boolean canScrollBack() {
        return listView.isHardwareAccelerated();
    }
}
