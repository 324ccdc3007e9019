/*
 * Carries a list item's position as the context-menu info for a context menu.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;

public final class ListContextMenuInfo implements ContextMenu.ContextMenuInfo {
    public final int position;

    public ListContextMenuInfo(int position) {
        this.position = position;
    }
}
