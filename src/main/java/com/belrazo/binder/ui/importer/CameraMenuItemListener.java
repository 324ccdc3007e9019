/*
 * Handles a choice from the camera popup opened by AddFileClickListener. It first posts an
 * add-button event carrying the fragment's arguments, then reports the choice to the fragment's
 * entry listener, if one is set.
 */
package com.belrazo.binder.ui.importer;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;

/**
 * Listener for Camera menu click
 *
 */
public final class CameraMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AddFileClickListener owner;
    public final View anchor;

    public CameraMenuItemListener(AddFileClickListener owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ActionEvent event = new ActionEvent(ActionEvent.ACTION_ADD_BUTTON_CLICKED);
        event.setArguments(owner.fragment.getArguments());
        BusProvider.getInstance().post(event);
        if (owner.fragment.entryListener != null) {
            // A take_photo pick is reported as 18 and take_video as 19; any other item id is
            // reported as 0.
            int entryType = 0;
            if (item.getItemId() == R.IdResources.take_photo) {
                entryType = 18;
            } else if (item.getItemId() == R.IdResources.take_video) {
                entryType = 19;
            }
            owner.fragment.entryListener.onFileEntryClick(entryType, anchor,
                owner.fragment.getArguments());
        }

        // Returning false reports the menu click as not handled.
        return false;
    }
}
