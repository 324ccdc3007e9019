/*
 * When a popup menu closes, asks the pager fragment to schedule hiding its action panel, passing
 * true.
 */
package com.belrazo.binder.internal;

import android.widget.PopupMenu;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class PagerDismissListener implements PopupMenu.OnDismissListener {
    public final PagerFragmentImpl pagerFragment;

    public PagerDismissListener(PagerFragmentImpl pagerFragmentImpl) {
        pagerFragment = pagerFragmentImpl;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        this.pagerFragment.scheduleActionPanelHide(true);
    }
}
