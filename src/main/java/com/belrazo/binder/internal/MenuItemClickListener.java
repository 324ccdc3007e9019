/*
 * Popup menu handler that forwards the chosen item's id to the meeting fragment's share-option
 * handler.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AbsMeetFragment fragment;

    public MenuItemClickListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.fragment.onShareOptionSelected(menuItem.getItemId());
        // Returns false, so the click counts as not consumed, even though the fragment has already
        // been notified.
        return false;
    }
}
