/*
 * Touch handler for one meet row that reports ACTION_DOWN to the adapter's meetStateHelper,
 * passing this row's holder.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.MotionEvent;
import android.view.View;

public final class MeetTouchListener implements View.OnTouchListener {
    public final MeetViewHolder holder;

    public MeetTouchListener(MeetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 0 is MotionEvent.ACTION_DOWN; every other action is ignored.
        if (event.getActionMasked() == 0) {
            MeetViewHolder holder2 = holder;
            if (holder2.adapter.meetStateHelper != null) {
                holder2.adapter.meetStateHelper.onActionStart(holder2);
            }
        }
        // Returning true consumes every event, so the view's own touch and click handling does not
        // run.
        return true;
    }
}
