/*
 * Handles the result of joining a known Meet from the redirect screen. On success it sets the
 * IsCalMeetJoin flag, stores the meet's id, starts the meet activity with the returned session,
 * and then has the redirect screen finish through its handler. On error it only has the redirect
 * screen finish.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class MeetJoinByMeetCallback implements ApiCallback {

    public final MeetRedirectActivity activity;
    public final Meet meet;

    public MeetJoinByMeetCallback(final MeetRedirectActivity activity, final Meet meet) {
        this.activity = activity;
        this.meet = meet;
    }

    @Override
    public final void onCompleted(Object object) {
        MeetSession meetSession = (MeetSession)object;
        PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
        // The id comes from the Meet held since construction, and both preferences are written
        // before the meet activity starts.
        PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), meet.getID());
        MEPMeetActivity.start(activity, meetSession, false);
        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        MeetRedirectHelper.postRedirectFinish(activity, activity.handler);
    }
}
