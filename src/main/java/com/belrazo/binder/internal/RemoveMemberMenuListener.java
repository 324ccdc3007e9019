/*
 * Handles the popup menu on a member row. Choosing the Remove item tells the controller's
 * listener, drops the contact from the controller's adapter, and refreshes the list and the
 * controller's views.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.calendar.InviteMembersHelper$ClickEventListener;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.R;

public final class RemoveMemberMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MemberListController owner;
    public final ContactItem member;

    public RemoveMemberMenuListener(MemberListController controller, ContactItem contactItem) {
        this.owner = controller;
        this.member = contactItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The menu item id is compared with the R.string.Remove resource id, so the menu must use
        // that value as the item's id.
        if (R.string.Remove == id) {
            MemberListController controller = this.owner;
            ContactItem item = this.member;

            InviteMembersHelper$ClickEventListener listener =
                    controller.m_listener;
            if (listener != null) {
                listener.remove(item);
            }

            controller.m_adapter.remove(item);
            controller.m_adapter.notifyDataSetChanged();
            controller.refreshViews();
        }

        // Returns false in every case, including after a removal.
        return false;
    }
}
