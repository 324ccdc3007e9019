/*
 * Performs the item click for the stored position when run, using the row id from the adapter. It
 * does nothing if the data changed, the adapter is missing, no items are counted, or the position
 * is invalid or beyond the adapter count. It also does nothing if the view lost window focus or
 * was reattached, or if the child is off screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.view.View;
import android.widget.Adapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class PerformItemClickRunnable extends DelayedAction implements Runnable {
    public final TwoWayView listView;

    /**
     * Read once at run time, so it must be set before the runnable runs.
     */
    public int position;

    public PerformItemClickRunnable(TwoWayView twoWayView) {
        super(twoWayView);
        listView = twoWayView;
    }

    @Override
    public void run() {
        if (!listView.dataChanged) {
            Adapter adapter = listView.adapter;
            int position = this.position;
            // Only click if the view is still attached to the same window.
            if (adapter != null && listView.itemCount > 0 && position != TwoWayView.INVALID_POSITION && position < adapter.getCount() && view.hasWindowFocus() &&
                    TwoWayView.currentWindowAttachCount(view) == attachCount) {
                TwoWayView listView = this.listView;
                View childAt = listView.getChildAt(position - listView.firstPosition);

                if (childAt != null) {
                    listView.performItemClick(childAt, position, adapter.getItemId(position));
                }
            }
        }
    }
}
