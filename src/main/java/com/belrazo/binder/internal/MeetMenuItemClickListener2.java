package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

/**
 * Popup menu handler for the meet fragment's audio options (the tablet form of the audio action
 * sheet): the chosen item id goes to onAudioOptionItemClick.
 */
public final class MeetMenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
    public final AbsMeetFragment fragment;

    public MeetMenuItemClickListener2(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        fragment.onAudioOptionItemClick(item.getItemId());
        return false;
    }
}
