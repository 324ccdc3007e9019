/*
 * Handles the result of accepting a meet for a CalendarFragment. On success it stores the meet id
 * as the session id and "accepted" as the meet status in preferences, then removes the meet from
 * the fragment's schedule through meetActions. Either outcome dismisses the fragment's progress
 * dialog if one exists.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class AcceptMeetCallback2 implements ApiCallback<Meet> {

    public final CalendarFragment owner;

    public final String meetId;

    public AcceptMeetCallback2(CalendarFragment owner, String meetId) {
        this.owner = owner;
        this.meetId = meetId;
    }

    @Override
    public final void onCompleted(Meet result) {


        PreferenceManager.setSessionId(MEPAppConfig.getContext(), meetId);
        PreferenceManager.setMeetStatus(MEPAppConfig.getContext(), "accepted");

        owner.meetActions.removeSchedule(meetId);
        if (owner.progressDialog != null)
            owner.progressDialog.dismiss();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (owner.progressDialog != null)
            owner.progressDialog.dismiss();
    }
}
