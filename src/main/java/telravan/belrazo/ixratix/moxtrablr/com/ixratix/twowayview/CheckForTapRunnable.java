/*
 * Runs while the list is pressed and an item is selected, and tries a long press on the selected
 * child using selectedPosition and selectedRowId. A handled long press clears pressed state on the
 * list and the child. Changed data clears it without trying. An unhandled long press resets
 * nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class CheckForTapRunnable extends DelayedAction implements Runnable {
    public final TwoWayView listView;

    public CheckForTapRunnable(TwoWayView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public void run() {
        if (listView.isPressed()) {
            int selectedPosition = listView.selectedPosition;
            // A negative selectedPosition means no item is selected, and nothing is done.
            if (selectedPosition >= 0) {
                // childAt is null when the selection is off screen; performLongPress then receives
                // null, and the setPressed calls below are guarded.
                View childAt = listView.getChildAt(selectedPosition - listView.firstPosition);
                if (!listView.dataChanged) {
                    boolean longPressHandled = false;
                    // Only act if the view is still attached to the same window.
                    if (view.hasWindowFocus() && TwoWayView.currentWindowAttachCount(view) == attachCount) {
                        TwoWayView listView = this.listView;

                        longPressHandled = listView.performLongPress(childAt, listView.selectedPosition, listView.selectedRowId);
                    }

                    if (longPressHandled) {
                        listView.setPressed(false);
                        if (childAt != null) {
                            childAt.setPressed(false);
                        }
                        return;
                    }
                } else {
                    listView.setPressed(false);
                    if (childAt != null) {
                        childAt.setPressed(false);
                    }
                }
            }
        }
    }
}
