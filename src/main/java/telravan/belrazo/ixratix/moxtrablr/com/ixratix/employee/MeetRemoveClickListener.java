/*
 * Handles a remove click for one row. It passes the position and model to the listener's
 * onMeetDeleted and sends removal notifications to the adapter. It then calls the optional
 * meetStateHelper's onActionPerformed, the partner of MeetTouchListener's onActionStart.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public final class MeetRemoveClickListener implements View.OnClickListener {

    public final ScheduleMeetAdapter adapter;
    public final int position;

    public MeetRemoveClickListener(ScheduleMeetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onMeetDeleted(this.position, (ScheduleMeetModel) adapter.items.get(position));

        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeRemoved(position, 1);
        adapter.notifyDataSetChanged();

        // The helper is optional; without it, only the listener and the adapter hear about the
        // removal.
        if (adapter.meetStateHelper != null) {
            adapter.meetStateHelper.onActionPerformed();
        }
    }
}
