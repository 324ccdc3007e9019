/*
 * Forwards each clicked popup-menu item, by its id, to the meet fragment's sharing-menu handler.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class MeetMenuItemClickListener3 implements PopupMenu.OnMenuItemClickListener {
    public final AbsMeetFragment fragment;

    public MeetMenuItemClickListener3(AbsMeetFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AbsMeetFragment f = fragment;
        ImageButton sharedb = f.sharingButton;
        f.onSharingMenuItemClick(item.getItemId());
        // Returning false tells PopupMenu the click was not consumed.
        return false;
    }
}
