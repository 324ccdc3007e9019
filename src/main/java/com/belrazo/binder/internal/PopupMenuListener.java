/*
 * Popup menu handler for the member requests screen: item id 0 calls the fragment's approveAll, id
 * 1 calls denyAll, and other ids do nothing.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MemberRequestsFragment fragment;

    public PopupMenuListener(MemberRequestsFragment memberRequestsFragment) {
        this.fragment = memberRequestsFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 0:
                this.fragment.approveAll();
                break;
            case 1:
                this.fragment.denyAll();
                break;
            default:
                break;
        }
        // Returns false, reporting the click as not consumed even when it was handled.
        return false;
    }
}
