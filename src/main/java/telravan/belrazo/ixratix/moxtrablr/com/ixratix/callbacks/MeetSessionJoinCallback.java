/*
 * Handles the result of joining a meet session from the redirect screen. On success it sets the
 * IsCalMeetJoin flag, stores the id of the session's meet, starts the meet activity, and then has
 * the redirect screen finish. On error it only has the redirect screen finish.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class MeetSessionJoinCallback implements ApiCallback {

    public final MeetRedirectActivity activity;

    public MeetSessionJoinCallback(final MeetRedirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Object object) {
        MeetSession meetSession = (MeetSession)object;
        PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
        // The id is read from the returned session, so a null result throws NullPointerException
        // here before the activity starts.
        PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), meetSession.getMeet().getID());
        MEPMeetActivity.start(activity, meetSession, false);
        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }
}
