/*
 * Handles taps on a scheduled meet's action buttons by reading the meet at a fixed adapter
 * position and forwarding the action to the adapter's listener. The view tag identifies the
 * button, and the start time decides the last flag passed to updateMeetStatus.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class MeetActionListener implements View.OnClickListener {

    public final ScheduleMeetAdapter adapter;
    public final int position;

    /**
     * The position is stored rather than the model, so the item is looked up in adapter.items at
     * click time.
     */
    public MeetActionListener(ScheduleMeetAdapter scheduleMeetAdapter, int position) {
        this.adapter=scheduleMeetAdapter;
        this.position=position;
    }

    @Override
    public final void onClick(View view) {

        String joinKey = ((ScheduleMeetModel) adapter.items.get( position)).getSession_key();
        // Tags are compared with ==, which matches only when the tag is the same String instance,
        // such as the identical literal set on the view.
        if (view.getTag() == "start") {
            long scheduleStartDate = DateAndTime.getDateLongCalendar(((ScheduleMeetModel) adapter.items.get( position)).getScheduled_starts());
            // A parsed start time above zero passes false as the last argument, and zero or a
            // negative value passes true. The second argument is false for "start" and true for
            // "join".
            if (scheduleStartDate > 0) {
                adapter.listener.updateMeetStatus( joinKey, false, ((ScheduleMeetModel) adapter.items.get( position)).getTopic(), false);
            } else {
                adapter.listener.updateMeetStatus( joinKey, false, ((ScheduleMeetModel) adapter.items.get( position)).getTopic(), true);
            }
        } else if (view.getTag() == "join") {
            long scheduleStartDate = DateAndTime.getDateLongCalendar(((ScheduleMeetModel) adapter.items.get( position)).getScheduled_starts());
            if (scheduleStartDate > 0) {
                adapter.listener.updateMeetStatus( joinKey, true, ((ScheduleMeetModel) adapter.items.get( position)).getTopic(), false);
            } else {
                adapter.listener.updateMeetStatus( joinKey, true, ((ScheduleMeetModel) adapter.items.get( position)).getTopic(), true);
            }
        }
        else if (view.getTag() == "accept") {
            // The "accept" tag calls listener.rejectMeet, passing the session key and the binder
            // id.
            String reject_key = ((ScheduleMeetModel) adapter.items.get( position)).getSession_key();
            adapter.listener.rejectMeet( reject_key, ((ScheduleMeetModel) adapter.items.get( position)).getBinder_id());
        }
    }
}
