/*
 * Menu click handler that passes the chosen item's id to the fragment's handleMenuAction and
 * returns false, so the click is not reported as consumed.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class PopupMenuClickListener2 implements PopupMenu.OnMenuItemClickListener {
    public final TodoDetailsFragmentImpl fragment;

    public PopupMenuClickListener2(TodoDetailsFragmentImpl flowNameEditFragment) {
        this.fragment = flowNameEditFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.fragment.handleMenuAction(item.getItemId());
        return false;
    }
}
