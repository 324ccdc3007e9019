/*
 * Handles a choice from the gallery popup opened by AddFileClickListener. It first posts an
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
* Listener for gallery menu click
*
*/
public final class GalleryMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AddFileClickListener owner;
    public final View anchor;

    public GalleryMenuItemListener(AddFileClickListener owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ActionEvent event = new ActionEvent(ActionEvent.ACTION_ADD_BUTTON_CLICKED);
        event.setArguments(owner.fragment.getArguments());
        BusProvider.getInstance().post(event);
        if (owner.fragment.entryListener != null) {
            // A photo pick is reported as 16 and video as 17; any other item id is reported as 0.
            int entryType = 0;
            if (item.getItemId() == R.IdResources.photo) {
                entryType = 16;
            } else if (item.getItemId() == R.IdResources.video) {
                entryType = 17;
            }
            owner.fragment.entryListener.onFileEntryClick(entryType, anchor,
                owner.fragment.getArguments());
        }
        // Returning false reports the menu click as not handled.
        return false;
    }
}
