/*
 * Context menu info that carries no data and only implements the marker interface.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;

public final class EmptyContextMenuInfo implements ContextMenu.ContextMenuInfo {
}
