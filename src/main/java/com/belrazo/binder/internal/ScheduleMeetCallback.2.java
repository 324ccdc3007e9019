package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class ScheduleMeetCallback implements PopupMenu.OnMenuItemClickListener {
    public final AbsMeetFragment fragment;

    public ScheduleMeetCallback(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    /**
     * Passes the chosen item id to the fragment's audio option handler. Returning false reports
     * the click as not consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.fragment.onAudioOptionSelected(menuItem.getItemId());
        return false;
    }
}
