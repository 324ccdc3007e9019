/*
 * Runs after the long-press timeout posted by PressRunnable and asks TwoWayView to perform a long
 * press on the child under the touch. It tries only if the view still has window focus, the window
 * attach count matches the one recorded at posting, and the data has not changed. A handled long
 * press sets touchMode to -1 and clears pressed state; otherwise touchMode becomes 2.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class CheckForLongPressRunnable extends DelayedAction implements Runnable {
    public final TwoWayView listView;

    public CheckForLongPressRunnable(TwoWayView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public void run() {
        int motionPosition = listView.motionPosition;
        // The child index is the adapter position minus firstPosition: motionPosition 7 with
        // firstPosition 5 gives child 2. A position scrolled off screen gives null, and then
        // nothing here runs.
        View childAt = listView.getChildAt(motionPosition - listView.firstPosition);
        if (childAt != null) {
            long itemId = listView.adapter.getItemId(listView.motionPosition);
            boolean performLongPress = false;
            if (view.hasWindowFocus() &&
                    TwoWayView.currentWindowAttachCount(view) == attachCount) {
                TwoWayView listView = this.listView;
                if (!listView.dataChanged) {
                    performLongPress = listView.performLongPress(childAt, motionPosition, itemId);
                }
            }

            if (performLongPress) {
                listView.touchMode = -1;
                listView.setPressed(false);
                childAt.setPressed(false);
            } else {
                listView.touchMode = 2;
            }
        }
    }
}
