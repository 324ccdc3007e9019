/*
 * Handles the leave action of the meet screen. While a call is live, it ends or leaves the meet at
 * once through MeetEndCallback. Otherwise it asks for confirmation in a dialog whose wording
 * depends on whether the current user hosts the meet, and MeetEndDialogListener handles its
 * buttons.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.meet.model.Meet;

import androidx.appcompat.app.AlertDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;

public final class MeetLeaveListener implements ActionListener {
    public final MEPMeetActivity activity;

    public MeetLeaveListener(MEPMeetActivity meetActivity) {
        this.activity = meetActivity;
    }

    @Override
    public final void onAction(View view, Object data) {
        data = (Void) data;
        // The live-call path skips the dialog, and with no session it does nothing at all.
        if (LiveMeetManager.getInst().isInCall()) {
            if (this.activity.meetSession != null) {
                this.activity.meetSession.endOrLeaveMeet(new MeetEndCallback(this.activity));
            }
            return;
        }
        MeetEndDialogListener meetEndDialogListener = new MeetEndDialogListener(this.activity);
        Meet meet = this.activity.meetSession != null ? this.activity.meetSession.getMeet() : null;
        // No dialog is shown when there is no session or the session has no meet.
        if (meet != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.MXAlertDialog);
            boolean myself = meet.getHost().isMyself();
            // The host is offered End and other participants Leave. The positive button and Cancel
            // share one listener instance, so that listener receives every button choice.
            if (myself) {
                builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_end_your_Meet));
                builder.setPositiveButton(R.string.End, meetEndDialogListener);
            } else {
                builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_leave_meet_room));
                builder.setPositiveButton(R.string.Leave, meetEndDialogListener);
            }
            builder.setNegativeButton(R.string.Cancel, meetEndDialogListener);
            builder.setOnCancelListener(new EmptyCancelListener());
            builder.create().show();
        }
    }
}
