/*
 * Exposes each TwoWayView child to accessibility services as a selectable, clickable or
 * long-clickable item, and carries out those actions when a service requests them. Both methods
 * map the child view to its adapter position. They act only when that position is valid, an
 * adapter is set, and both the list and that adapter item are enabled. Node setup advertises the
 * same actions that performAccessibilityAction handles, under the same checks, so the two must be
 * changed together.
 */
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
        // The base call fills in the default node data first, so the actions added below extend
        // it.
        super.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);
        // The unwrapped platform node is used for setSelected and setLongClickable.
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.unwrap();
        int positionForView = listView.getPositionForView(view);
        ListAdapter adapter = listView.getAdapter();

        if (positionForView != TwoWayView.INVALID_POSITION &&
                adapter != null &&
                listView.isEnabled() &&
                adapter.isEnabled(positionForView)) {
            // Offers clear-selection for the selected item and select for the others, the actions handled in
            // performAccessibilityAction.
            if (positionForView == listView.getSelectedItemPosition()) {
                accessibilityNodeInfo.setSelected(true);
                nodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_SELECTION);
            } else {
                nodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_SELECT);
            }

            // Click and long click are offered only when the list itself allows them, matching the
            // checks in performAccessibilityAction.
            if (listView.isClickable()) {
                nodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
                nodeInfoCompat.setClickable(true);
            }

            if (listView.isLongClickable()) {
                nodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK);
                accessibilityNodeInfo.setLongClickable(true);
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        // An action the base delegate already handles stops here.
        if (super.performAccessibilityAction(view, action, args)) {
            return true;
        }

        int positionForView = listView.getPositionForView(view);
        ListAdapter adapter = listView.getAdapter();
        if (positionForView != TwoWayView.INVALID_POSITION &&
                adapter != null &&
                listView.isEnabled() &&
                adapter.isEnabled(positionForView)) {
            // The row id goes to performItemClick and performLongPress along with the position.
            long itemIdAtPosition = listView.getItemIdAtPosition(positionForView);
            // Select, clear selection, click and long click are handled. Any other
            // action returns false.
            if (action != AccessibilityNodeInfoCompat.ACTION_SELECT) {
                if (action != AccessibilityNodeInfoCompat.ACTION_CLEAR_SELECTION) {
                    if (action != AccessibilityNodeInfoCompat.ACTION_CLICK) {
                        // Long click returns false on a list that is not long-clickable, and
                        // otherwise returns performLongPress's result; any unknown action returns
                        // false.
                        return action != AccessibilityNodeInfoCompat.ACTION_LONG_CLICK ? false : !listView.isLongClickable() ? false :
                                listView.performLongPress(view, positionForView, itemIdAtPosition);
                    } else {
                        // Click returns false on a list that is not clickable, and otherwise
                        // returns performItemClick's result.
                        return !listView.isClickable() ? false :
                                listView.performItemClick(view, positionForView, itemIdAtPosition);
                    }
                } else {
                    // Clearing works only on the item that is selected now: with item 3 selected,
                    // clearing item 3 sets the selection to INVALID_POSITION and returns true,
                    // while clearing item 4 returns false.
                    if (listView.getSelectedItemPosition() == positionForView) {
                        listView.setSelection(TwoWayView.INVALID_POSITION);
                        return true;
                    }
                    return false;
                }
            } else {
                // Selecting an item that is already selected falls through to return false.
                if (listView.getSelectedItemPosition() != positionForView) {
                    listView.setSelection(positionForView);
                    return true;
                }
            }
        }
        return false;
    }
}
