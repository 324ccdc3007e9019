/*
 * Posts an audit entry for each change in the meet's audio (VoIP) state. VoIP_LEFT is recorded as
 * AUDIO_LEFT and every other state as AUDIO_JOINED. Both entries use the meet topic, the id and
 * "Call ID:<id>" from the activity's current session.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class VoIPStateListener implements EventListener<MeetSession.VoIPState> {

    public final MEPMeetActivity meetActivity;

    public VoIPStateListener(MEPMeetActivity meetActivity) {
        this.meetActivity = meetActivity;
    }

    @Override
    public final void onEvent(MeetSession.VoIPState voIPState) {
        boolean joined;
        // Only VoIP_LEFT counts as leaving, and any other state value is logged as a join.
        if (voIPState == MeetSession.VoIPState.VoIP_LEFT) {
            joined = false;
        } else {
            joined = true;
        }

        if (joined) {
            String op = "AUDIO_JOINED";
            // The session is read from the activity when the event arrives, so the entry describes
            // the session held at that moment.
            String auditBody = AuditUtil.getAuditBody(meetActivity.meetSession.getMeet().getTopic(),
                    meetActivity.meetSession.getMeet().getID(),
                    "Call ID:" + meetActivity.meetSession.getMeet().getID(),
                    null);
            AuditUtil.postLogAudit(op, auditBody);
        } else {
            String op = "AUDIO_LEFT";
            String auditBody = AuditUtil.getAuditBody(meetActivity.meetSession.getMeet().getTopic(),
                    meetActivity.meetSession.getMeet().getID(),
                    "Call ID:" + meetActivity.meetSession.getMeet().getID(),
                    null);
            AuditUtil.postLogAudit(op, auditBody);
        }
    }
}
