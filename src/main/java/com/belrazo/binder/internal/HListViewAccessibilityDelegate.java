/*
 * Gives each item view of an HListView accessibility info and actions based on its position in the
 * list, marking selection, clickability and long-clickability on the node, and carries out select,
 * clear-selection, click and long-click requests against the list. Both methods call the base
 * delegate first, then look up the host's position and the list's adapter. An item with no
 * position, no adapter, or that is disabled in the list or the adapter gets only the base
 * behavior.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Adapter;
import android.widget.ListAdapter;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import it.sephiroth.android.library.widget.HListView;

public final class HListViewAccessibilityDelegate
        extends AccessibilityDelegateCompat {

    public final HListView listView;

    public HListViewAccessibilityDelegate(HListView listView) {
        this.listView = listView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        // The framework node is unwrapped for setSelected and setLongClickable, while the compat
        // wrapper is used for adding actions and clickability; both act on the same node.
        final AccessibilityNodeInfo nodeInfo = info.unwrap();

        int position = this.listView.getPositionForView(host);

        final ListAdapter adapter = this.listView.getAdapter();

        // A position of -1 from getPositionForView(host), or a missing adapter, leaves the node with only
        // the base info.
        if ((position != -1) && (adapter != null)) {
            if (listView.isEnabled() && adapter.isEnabled(position)) {

                // The action id added depends on whether this item is the list's currently
                // selected item.
                if (position == listView.getSelectedItemPosition()) {
                    nodeInfo.setSelected(true);
                    info.addAction(8);
                } else {
                    info.addAction(4);
                }

                // Click and long-click are advertised from the list's own clickable and
                // long-clickable flags, not the item view's.
                if (listView.isClickable()) {
                    info.addAction(16);
                    info.setClickable(true);
                }

                if (listView.isLongClickable()) {
                    info.addAction(32);
                    nodeInfo.setLongClickable(true);
                }
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // If the base delegate handles the action, its true result is returned and the list is
        // left untouched.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        final int position = this.listView.getPositionForView(host);
        final ListAdapter adapter = this.listView.getAdapter();

        if ((position == -1) || (adapter == null)) {
            // Cannot perform actions on invalid items
            return false;
        }

        if (!listView.isEnabled() || !adapter.isEnabled(position)) {
            // Cannot perform actions on disabled items
            return false;
        }

        final Adapter itemAdapter = listView.getAdapter();
        // The adapter's id for the position is passed along with a click, so for position 3
        // performItemClick receives getItemId(3).
        long id = (itemAdapter != null && position >= 0) ? itemAdapter.getItemId(position) : Long.MIN_VALUE;

        switch (action) {
            case AccessibilityNodeInfo.ACTION_SELECT: {
                // Selecting acts only when the item is not already selected; otherwise control
                // leaves the switch and false is returned.
                if (listView.getSelectedItemPosition() != position) {
                    listView.setSelection(position);
                    return true;
                }
            } break;

            case AccessibilityNodeInfo.ACTION_CLEAR_SELECTION: {
                if (listView.getSelectedItemPosition() == position) {
                    // A selection of -1 means no item is selected, and it is cleared only when
                    // this item is the selected one.
                    listView.setSelection(-1);
                    return true;
                }
            } break;

            case AccessibilityNodeInfo.ACTION_CLICK: {
                if (listView.isClickable()) {
                    return listView.performItemClick(host, position, id);
                }
            } break;

            case AccessibilityNodeInfo.ACTION_LONG_CLICK: {
                if (listView.isLongClickable()) {
                    // Long click is handed to the list's c method with the position, and its
                    // result is returned.
                    return listView.c(position);
                }
            } break;
        }
        // Unknown actions, and known ones whose conditions fail, return false.
        return false;
    }
}
