package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListAdapter;

import androidx.core.view.AccessibilityDelegateCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class ListAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TwoWayView listView;

    public ListAccessibilityDelegate(TwoWayView twoWayView) {
        super();
        listView = twoWayView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.unwrap();
        int positionForView = listView.getPositionForView(view);
        ListAdapter adapter = listView.getAdapter();

        // Actions are offered only for a real, enabled item in an enabled list that has an
        // adapter.
        if (positionForView != -1 &&
                adapter != null &&
                listView.isEnabled() &&
                adapter.isEnabled(positionForView)) {
            // Passes 8 for the selected item and 4 for the others, the ids handled in
            // performAccessibilityAction.
            if (positionForView == listView.getSelectedItemPosition()) {
                accessibilityNodeInfo.setSelected(true);
                nodeInfoCompat.addAction(8);
            } else {
                nodeInfoCompat.addAction(4);
            }

            if (listView.isClickable()) {
                nodeInfoCompat.addAction(16);
                nodeInfoCompat.setClickable(true);
            }

            if (listView.isLongClickable()) {
                nodeInfoCompat.addAction(32);
                accessibilityNodeInfo.setLongClickable(true);
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // Default handling comes first; item actions are tried only if it declines.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }

        int positionForView = listView.getPositionForView(view);
        ListAdapter adapter = listView.getAdapter();
        if (positionForView != -1 &&
                adapter != null &&
                listView.isEnabled() &&
                adapter.isEnabled(positionForView)) {
            long itemIdAtPosition = listView.getItemIdAtPosition(positionForView);
            // Platform action ids: 4 select, 8 clear selection, 16 click, 32 long click. Any other
            // id returns false.
            if (i != 4) {
                if (i != 8) {
                    if (i != 16) {
                        return i != 32 ? false : !listView.isLongClickable() ? false :
                                listView.performLongPress(view, positionForView, itemIdAtPosition);
                    } else {
                        return !listView.isClickable() ? false :
                                listView.performItemClick(view, positionForView, itemIdAtPosition);
                    }
                } else {
                    // Clearing works only on the item that is currently selected.
                    if (listView.getSelectedItemPosition() == positionForView) {
                        listView.setSelection(-1);
                        return true;
                    }
                    return false;
                }
            } else {
                // Selecting the already selected item falls through and returns false.
                if (listView.getSelectedItemPosition() != positionForView) {
                    listView.setSelection(positionForView);
                    return true;
                }
            }
        }
        return false;
    }
}
