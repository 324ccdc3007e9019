/*
 * Handles the result of joining a meet by id from the redirect screen. On success it stores the
 * meet id and the IsCalMeetJoin flag in preferences, starts the meet activity with the returned
 * session, and then has the redirect screen finish through its handler. On error it only has the
 * redirect screen finish.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class MeetJoinByIdCallback implements ApiCallback {

    public final MeetRedirectActivity activity;
    public final String tempMeetId;

    public MeetJoinByIdCallback(final MeetRedirectActivity activity, final String tempMeetId) {
        this.activity = activity;
        this.tempMeetId = tempMeetId;
    }

    @Override
    public final void onCompleted(Object object) {
        MeetSession session = (MeetSession)object;
        // The stored id is the one given at construction, not one read from the returned session.
        PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), tempMeetId);
        PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
        MEPMeetActivity.start(activity, session, false);
        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }
}
