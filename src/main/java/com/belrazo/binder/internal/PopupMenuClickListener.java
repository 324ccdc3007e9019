/*
 * Passes the id of a clicked popup menu item to PureTodoDetailsFragment.onMenuAction.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final PureTodoDetailsFragment host;

    public PopupMenuClickListener(PureTodoDetailsFragment summaryFragment) {
        host = summaryFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem itemId) {
        host.onMenuAction(itemId.getItemId());
        // Returning false reports the click to the popup menu as not consumed.
        return false;
    }
}
