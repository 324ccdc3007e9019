/*
 * Runs after a meet is started from the redirect activity without an invite list. On success it
 * stores the meet ID as the temporary meet ID, sets the IsCalMeetJoin preference and posts a
 * CALL_STARTED audit entry. It then opens the meet activity and hands the redirect activity and
 * its handler to MeetRedirectHelper. On error it only makes that last call.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class MeetStartCallback implements ApiCallback {
    public final MeetRedirectActivity activity;

    public MeetStartCallback(MeetRedirectActivity meetRedirectActivity) {
        this.activity = meetRedirectActivity;
    }

    @Override
    public final void onCompleted(Object result) {
        MeetSession meetSession = (MeetSession) result;
        PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), meetSession.getMeet().getID());
        PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
        String str_CALL_STARTED = "CALL_STARTED";
        // Builds the audit detail text; for example, meet ID 42 gives "Call ID:42".
        StringBuilder stringBuilder_call_id = new StringBuilder("Call ID:");
        stringBuilder_call_id.append(meetSession.getMeet().getID());

        AuditUtil.postLogAudit(str_CALL_STARTED, AuditUtil.getAuditBody(meetSession.getMeet().getTopic(), meetSession.getMeet().getID(), stringBuilder_call_id.toString(), null));
        MEPMeetActivity.start(this.activity, meetSession, false);
        // Both outcomes end with this same MeetRedirectHelper call on the redirect activity and
        // its handler.
        MeetRedirectHelper.postRedirectFinish(this.activity, this.activity.handler);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        MeetRedirectHelper.postRedirectFinish(this.activity, this.activity.handler);
    }
}
