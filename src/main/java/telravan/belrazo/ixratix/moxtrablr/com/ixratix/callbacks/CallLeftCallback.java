/*
 * Runs after the ring screen leaves a call. On completion it clears the stored ring meet id and
 * the joined flag, posts a CALL_LEFT audit entry for the meet, and closes the activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class CallLeftCallback implements ApiCallback {
    final private MEPRingActivity activity;
    public CallLeftCallback(MEPRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Object result) {

        PreferenceManager.setLastRingMeetId(activity, "");
        PreferenceManager.setIsJoined(activity.appContext, false);

        // The meet id is sent twice: once bare, and once in a label prefixed with "Call ID:".
        AuditUtil.postLogAudit("CALL_LEFT", AuditUtil.getAuditBody(
                activity.meet.getTopic(),
                activity.meet.getID(),
                "Call ID:" + activity.meet.getID(),
                null
        ));

        activity.finish();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {

    }
}
