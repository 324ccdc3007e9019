/*
 * Follows a request from MeetRedirectActivity to start a meet with invitees. On success it stores
 * the meet id and join flag in preferences, invites the stored invitees, opens MEPMeetActivity
 * with the session and the invitee and record flags, and schedules the redirect screen to finish.
 * On error it only schedules the finish, so the redirect screen still closes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Intent;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.MeetSession;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

// Callback for the result of starting a meet session with invitees
public final class MeetInviteCallback2 implements ApiCallback<MeetSession>
{
    public final MeetRedirectActivity activity;
    /**
     * This raw list is passed unchanged to inviteParticipants, and the constructor fills it from
     * an ArrayList.
     */
    public final List invitees;
    public final boolean invitee;
    public final boolean record;

    public MeetInviteCallback2(MeetRedirectActivity activity, ArrayList invitees, boolean invitee, boolean record)
    {
        this.activity = activity;
        this.invitees = invitees;
        this.invitee = invitee;
        this.record = record;
    }

    @Override
    public final void onCompleted(MeetSession meetSession)
    {
        // Preferences are written through the app context, not the activity, before the call
        // screen starts.
        PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), meetSession.getMeet().getID());
        PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);

        // Invite participants to the meet session after start a new meet session successfully
        meetSession.inviteParticipants(invitees, new EmptyApiCallback());
        // Show the call UI after start a new meet session successfully
        Intent intent = new Intent(activity, MEPMeetActivity.class);
        intent.putExtra("action", "show");
        intent.putExtra("invitee", invitee);
        intent.putExtra("record", record);
        intent.putExtra("value", meetSession);
        activity.startActivity(intent);
        // The finish goes through the activity's handler after startActivity, so the call screen
        // is launched before the redirect screen is asked to close.
        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }

    @Override
    public final void onError(int errorCode, String errorString)
    {

        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }
}
