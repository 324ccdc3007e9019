package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.view.View;

import com.belrazo.binder.ui.util.L;

/**
 * Sends logs after eight taps on the same view, each within 800 ms of the previous one.
 * itemIdCache holds the time of the previous tap.
 */
public final class LogTapListener implements View.OnClickListener {

    public final RelationshipAdapter adapter;

    public LogTapListener(RelationshipAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Check if the touch event belongs to last item view
        if (!view.equals(adapter.lastView)) {
            // A tap on a different view restarts the count. A zero time forces the next position
            // to 0.
            adapter.itemIdCache = 0L;
            adapter.lastPosition = 0;
        }

        adapter.lastView = view;

        long currentClickTime = System.currentTimeMillis();

        // If the user click took too long then reset the lastPosition to 0
        int position = currentClickTime - adapter.itemIdCache > 800 ? 0 : ++adapter.lastPosition;
        adapter.itemIdCache = currentClickTime;
        adapter.lastPosition = position;
        if (position >= 7) {
            L.sendLogs(view.getContext(), "Belrazo Logs", "Send Belrazo logs file");
            // The count restarts after sending, but the stored time is kept, so a quick next tap
            // counts as position 1.
            adapter.lastPosition = 0;
        }
    }
}
