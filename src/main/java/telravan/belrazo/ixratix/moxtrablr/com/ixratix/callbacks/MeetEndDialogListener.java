/*
 * Dialog button handler for ending a meet. The positive and neutral buttons both end or leave the
 * current session and report through a MeetEndCallback. Any other button only closes the dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.DialogInterface;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;

public final class MeetEndDialogListener implements DialogInterface.OnClickListener {

    public final MEPMeetActivity activity;

    public MeetEndDialogListener(final MEPMeetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (activity.meetSession != null) {
                activity.meetSession.endOrLeaveMeet(new MeetEndCallback(activity));
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            if (activity.meetSession != null) {
                activity.meetSession.endOrLeaveMeet(new MeetEndCallback(activity));
            }
        }
        // The dialog is dismissed for every button, including when no session exists.
        dialogInterface.dismiss();
    }
}
