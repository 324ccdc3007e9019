/*
 * Handles the popup menu of a meet fragment's sharing button, where item id 106 stops the current
 * share.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.util.Log;

public final class MeetMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final AbsMeetFragment fragment;
    public MeetMenuItemClickListener(final AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ImageButton shareBtn = fragment.sharingButton;
        if (menuItem.getItemId() == 106) {
            Log.d("AbsMeetFragment", "stopSharing()");
            // Stopping needs a live meet session; without one the click on 106 does nothing.
            if (fragment.meetSession != null) {
                fragment.meetSession.stopSharing(true);
            }
        }
        // Returns false for every item, 106 included, so the click is reported as not consumed.
        return false;
    }
}
