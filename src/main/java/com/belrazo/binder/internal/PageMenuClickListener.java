/*
 * Forwards a popup-menu item click to the pager fragment as the item's menu id.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class PageMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PagerFragmentImpl fragment;

    public PageMenuClickListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        String tag = PagerFragmentImpl.TAG;
        this.fragment.handleMenuAction(item.getItemId());
        // Returning false reports the click as not consumed, even though handleMenuAction has
        // already run.
        return false;
    }
}
