/*
 * Action listener that restarts the meet activity with the activity's current meet session and
 * customer flag, ignoring the view and result it is given.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.sdk.common.ActionListener;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;

public final class MeetActionListener implements ActionListener {

    public final MEPMeetActivity activity;

    public MeetActionListener(final MEPMeetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(View view, Object result) {
        MEPMeetActivity.start(activity, activity.meetSession, activity.customerInstant);
    }
}
