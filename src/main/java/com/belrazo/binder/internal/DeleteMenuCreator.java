/*
 * Adds one localized Delete item, in group 19 with item id 1001 and order 0, to each context menu
 * built for its view.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class DeleteMenuCreator implements View.OnCreateContextMenuListener {
    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(19, 1001, 0, ApplicationDelegate.getString(R.string.Delete));
    }
}
