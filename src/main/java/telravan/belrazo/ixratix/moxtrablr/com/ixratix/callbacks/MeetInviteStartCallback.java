/*
 * Runs after a meet is started from the redirect activity with a list of participants. On success
 * it saves the meet ID as the temporary meet ID and sets the IsCalMeetJoin preference. It then
 * invites the given participants under the user's org, posts a CALL_STARTED audit entry, opens the
 * meet activity and hands the redirect activity to MeetRedirectHelper. On error it only makes that
 * last call.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.MeetSession;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class MeetInviteStartCallback implements ApiCallback {
    public final MeetRedirectActivity activity;
    public final List participantIds;

    public MeetInviteStartCallback(MeetRedirectActivity meetRedirectActivity, ArrayList arrayList) {
        this.activity = meetRedirectActivity;
        this.participantIds = arrayList;
    }

    @Override
    public final void onCompleted(Object result) {
        MeetSession meetSession = (MeetSession) result;
        PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), meetSession.getMeet().getID());
        PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
        // Invites are sent only for a non-null, non-empty list. MeetInviteCallback ignores the
        // invite result, so the meet activity opens whatever the invites do.
        if (!(this.participantIds == null || this.participantIds.size() <= 0)) {
            meetSession.inviteParticipants(this.activity.myProfile.getOrgId(), this.participantIds, new MeetInviteCallback());
        }

        // For example, a meet with ID abc produces the audit detail string "Call ID:abc"; the
        // topic and ID are also passed separately.
        AuditUtil.postLogAudit("CALL_STARTED", AuditUtil.getAuditBody(meetSession.getMeet().getTopic(), meetSession.getMeet().getID(), "Call ID:" + meetSession.getMeet().getID(), null));
        MEPMeetActivity.start(this.activity, meetSession, false);
        MeetRedirectHelper.postRedirectFinish(this.activity, this.activity.handler);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        MeetRedirectHelper.postRedirectFinish(this.activity, this.activity.handler);
    }
}
