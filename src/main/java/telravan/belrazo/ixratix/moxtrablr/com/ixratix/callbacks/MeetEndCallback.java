/*
 * Handles the result of ending or leaving a meeting. On success it clears the saved
 * calendar-meet-join flag and writes an audit entry with the topic and meeting ID: CALL_ENDED when
 * the current user hosts the meet, CALL_LEFT otherwise. It then cleans up the session and drops
 * the activity's reference to it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.widget.Toast;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class MeetEndCallback implements ApiCallback {
    public final MEPMeetActivity meetActivity;

    public MeetEndCallback(MEPMeetActivity meetActivity) {
        this.meetActivity = meetActivity;
    }

    @Override
    public final void onCompleted(Object result) {
        String str = (String) result;
        PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), false);
        MeetSession meetSession = meetActivity.meetSession;
        // A null session skips both the audit and the cleanup. A session with no Meet is still
        // cleaned up, just without an audit entry.
        if (meetSession != null) {
            Meet meet = meetSession.getMeet();
            if (meet != null) {
                if (meet.getHost().isMyself()) {
                    AuditUtil.postLogAudit("CALL_ENDED", AuditUtil.getAuditBody(meet.getTopic(), meet.getID(), "Call ID:" + meet.getID(), null));
                } else {
                    AuditUtil.postLogAudit("CALL_LEFT", AuditUtil.getAuditBody(meet.getTopic(), meet.getID(), "Call ID:" + meet.getID(), null));
                }
            }
            meetActivity.meetSession.cleanup();
            // With the field nulled after cleanup, a second success call finds no session and does
            // nothing past the flag reset.
            meetActivity.meetSession = null;
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // A long toast shows the error and the activity closes without
        // cleaning up the session.
        Toast.makeText(meetActivity, "Error: " + errorMessage, Toast.LENGTH_LONG).show();
        meetActivity.finish();
    }
}
