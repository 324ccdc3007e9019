/*
 * Meet row holder for past meets; it adds nothing to MeetViewHolder besides a distinct type.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

public final class PastMeetViewHolder extends MeetViewHolder {
    public PastMeetViewHolder(ScheduleMeetAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
