/*
 * When the meet end action fires, saves the current meet's ID as the temporary meet ID in
 * preferences if a session exists, then finishes the meet activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.sdk.common.ActionListener;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class MeetEndActionListener implements ActionListener {
    public final MEPMeetActivity activity;

    public MeetEndActionListener(MEPMeetActivity meetActivity) {
        this.activity = meetActivity;
    }

    @Override
    public final void onAction(View view, Object data) {
        data = (Void) data;
        // With no session nothing is saved, but the activity is still finished.
        if (this.activity.meetSession != null) {
            PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), this.activity.meetSession.getMeet().getID());
        }
        this.activity.finish();
    }
}
