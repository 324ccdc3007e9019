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
        TwoWayView twoWayView = this.listView;
        int i = twoWayView.motionPosition;
        View childAt = twoWayView.getChildAt(i - twoWayView.firstPosition);
        // Nothing happens when the touched item has scrolled off-screen.
        if (childAt != null) {
            TwoWayView twoWayView2 = this.listView;
            long itemId = twoWayView2.adapter.getItemId(twoWayView2.motionPosition);
            boolean performLongPress = false;
            // The long press fires only with window focus, an unchanged attach count and unchanged
            // data.
            if (view.hasWindowFocus() &&
                    TwoWayView.currentWindowAttachCount(view) == attachCount) {
                TwoWayView listView = this.listView;
                if (!listView.dataChanged) {
                    performLongPress = listView.performLongPress(childAt, i, itemId);
                }
            }

            if (performLongPress) {
                listView.touchMode = -1;
                listView.setPressed(false);
                childAt.setPressed(false);
            } else {
                TwoWayView twoWayView3 = this.listView;
                // A skipped or unhandled long press sets touch mode 2; a handled one resets it to
                // -1.
                twoWayView3.touchMode = 2;
            }
        }
    }
}
