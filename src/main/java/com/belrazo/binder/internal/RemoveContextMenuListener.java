/*
 * Builds the context menu for a favourites item with a single Remove entry: group 10, item id 100,
 * order 0. Whatever handles the menu selection has to match those ids.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;
import android.view.View;

import com.belrazo.binder.R;

public final class RemoveContextMenuListener implements View.OnCreateContextMenuListener {
    public final FavoritesFragment fragment;

    public RemoveContextMenuListener(FavoritesFragment favoritesFragment) {
        fragment = favoritesFragment;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        contextMenu.add(10, 100, 0, fragment.getString(R.string.Remove));
    }
}
