/*
 * Reacts to the outcome of joining a call's audio automatically. On success, unless the session
 * manager cancels the call first, it marks the call log CONNECTED when the log has a meet id. On
 * failure it marks the log FAILED and leaves or ends the meet.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import app.text.StringChecks;

public final class CallAudioJoinListener implements LiveMeetManager.OnAudioAutoJoinCallback {
    public final CallSessionManager owner;
    public final Call call;
    public final ApiCallback callback;

    public CallAudioJoinListener(CallSessionManager callSessionManager, ApiCallback callback, Call call) {
        this.owner = callSessionManager;
        this.callback = callback;
        this.call = call;
    }

    @Override
    public final void onAudioAutoJoined() {
        Log.i("ae", "onAudioAutoJoined");
        // A true result from tryCancelCall stops the update, and the CONNECTED update also needs a
        // non-empty meet id; LeaveMeetCallback gets this listener.
        if (!this.owner.tryCancelCall(this.callback, null) && !StringChecks.isEmpty(this.call.callLog.getMeetId())) {
            BinderCallSession.updateCallLog(this.call, CallState.CONNECTED, new LeaveMeetCallback(this));
        }
    }

    @Override
    public final void onAudioAutoJoinFailed(SessionError error) {
        Log.e("ae", "onAudioAutoJoinFailed: errorCode={}, errorMessage={}", Integer.valueOf(error.getErrorCode()), error.getErrorMessage());
        // The FAILED update is given no completion callback, and the meet is left straight away
        // without waiting for the update to finish.
        BinderCallSession.updateCallLog(this.call, CallState.FAILED, null);
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }
}
