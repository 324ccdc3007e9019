/*
 * Follows a plain meet start from MeetRedirectActivity. On success it stores the meet id and join
 * flag, logs a CALL_STARTED audit entry, opens the call screen through MEPMeetActivity.start, and
 * schedules the redirect screen to finish. On error it only schedules the finish. Unlike
 * MeetInviteCallback2, it invites nobody.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

// Callback for the result of starting a meet session
public final class MeetStartCallback2 implements ApiCallback<MeetSession>
{
    public final MeetRedirectActivity activity;

    public MeetStartCallback2(MeetRedirectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(MeetSession meetSession)
    {
        // CALL_STARTED annotation is logged when a call is started.
        PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), meetSession.getMeet().getID());
        PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);

        // The audit body holds the meet topic, its id, and "Call ID:" followed by that id, the
        // same shape used when a call ends or is left.
        String auditBody = AuditUtil.getAuditBody(meetSession.getMeet().getTopic(),
                meetSession.getMeet().getID(),
                "Call ID:" + meetSession.getMeet().getID(),
                null);
        AuditUtil.postLogAudit("CALL_STARTED", auditBody);


        // Show the call UI after start a new meet session successfully
        MEPMeetActivity.start(activity, meetSession, true);
        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }

    @Override
    public final void onError(int errorCode, String errorString)
    {

        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }
}
