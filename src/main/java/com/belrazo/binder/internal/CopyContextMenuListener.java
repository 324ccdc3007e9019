/*
 * Adds a single Copy entry to a view's context menu, using the item id given to the constructor so
 * the selection handler can tell this entry apart.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;

import com.belrazo.binder.R;

public final class CopyContextMenuListener implements View.OnCreateContextMenuListener {
    public final int itemId;

    /**
     * @param id The context menu unique id.
     */
    public CopyContextMenuListener(int id) {
        this.itemId = id;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(Menu.NONE, itemId, Menu.NONE, R.string.Copy);
    }
}
