/*
 * Reloads the meet information of a ScheduleDetailFragment whenever the attached view is clicked.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final ScheduleDetailFragment owner;

    public RefreshClickListener(ScheduleDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.loadMeetInfo();
    }
}
