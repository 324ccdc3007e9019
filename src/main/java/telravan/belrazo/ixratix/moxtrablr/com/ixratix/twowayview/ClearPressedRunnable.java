/*
 * Ends a press on one child. It resets touchMode to -1, clears pressed state on the list and the
 * child, runs the given item-click action unless the data changed, then clears the list's
 * touchModeReset reference.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class ClearPressedRunnable implements Runnable {
    public final TwoWayView listView;
    public final View view;
    public final PerformItemClickRunnable action;

    public ClearPressedRunnable(TwoWayView listView, View view,
                                PerformItemClickRunnable performItemClickRunnable) {
        this.listView = listView;
        this.view = view;
        action = performItemClickRunnable;
    }

    @Override
    public void run() {
        listView.touchMode = -1;
        listView.setPressed(false);
        view.setPressed(false);

        if (!listView.dataChanged) {
            action.run();
        }

        listView.touchModeReset = null;
    }
}
