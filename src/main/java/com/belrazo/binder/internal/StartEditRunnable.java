/*
 * Runnable that puts the pager's current page into edit mode and switches the fragment to the
 * annotation tray.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class StartEditRunnable implements Runnable {
    public final PagerFragmentImpl fragment;

    public StartEditRunnable(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing when the adapter or its primary item is absent; otherwise the primary item
        // must be a PageFragment for the cast.
        if (fragment.pagerAdapter != null && fragment.pagerAdapter.getPrimaryItem() != null) {
            ((PageFragment) fragment.pagerAdapter.getPrimaryItem()).startEdit();
            fragment.switchToAnnotationTray(true);
        }
    }
}
