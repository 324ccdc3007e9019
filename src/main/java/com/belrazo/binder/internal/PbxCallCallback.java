/*
 * Continues an incoming call after the call session is ready. It stores the session on the
 * PBXCallManager singleton and opens the call screen for the activity's call, and an error message
 * is shown on the incoming-call screen instead.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.IncomingCallActivity;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.sdk.common.ApiCallback;

public final class PbxCallCallback implements ApiCallback {
    public final IncomingCallActivity activity;

    public PbxCallCallback(IncomingCallActivity incomingCallActivity) {
        this.activity = incomingCallActivity;
    }

    @Override
    public final void onCompleted(Object result) {
        MeetSessionBridge session = (MeetSessionBridge) result;
        // The session is stored before navigation, so it is already in place when the call screen
        // opens.
        PBXCallManager.getInstance().setCallSession(session);
        IncomingCallActivity activity = this.activity;
        Navigator.navigateToPBXCall(activity, activity.call, null);
        // The incoming-call screen is done once the call screen takes over.
        activity.finish();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        this.activity.showError(errorMessage);
    }
}
