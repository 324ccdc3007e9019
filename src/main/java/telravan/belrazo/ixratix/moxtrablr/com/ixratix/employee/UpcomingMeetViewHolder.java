/*
 * Meet row holder for upcoming meets that can be swiped. The swipe offset is the current width of
 * the action container, which is zero until the row has been laid out.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeItemView;

public final class UpcomingMeetViewHolder extends MeetViewHolder implements SwipeItemView {
    public UpcomingMeetViewHolder(ScheduleMeetAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

    @Override
    public final float getSwipeOffset() {
        return (float) repoActionContainer.getWidth();
    }
}
