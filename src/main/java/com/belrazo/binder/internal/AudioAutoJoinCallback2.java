/*
 * Reacts to the outcome of joining audio automatically for one call. On success it calls the
 * session manager's tryCancelCall with the held ApiCallback. On failure it logs the error code and
 * message, marks the call log FAILED, and leaves or ends the meet through the LiveMeetManager
 * singleton.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

public final class AudioAutoJoinCallback2 implements LiveMeetManager.OnAudioAutoJoinCallback {
    public final ApiCallback callback;
    public final Call call;
    public final CallSessionManager sessionManager;

    public AudioAutoJoinCallback2(CallSessionManager callSessionManager, ApiCallback apiCallback, Call call) {
        this.sessionManager = callSessionManager;
        this.callback = apiCallback;
        this.call = call;
    }

    @Override
    public void onAudioAutoJoined() {
        Log.i("ae", "onAudioAutoJoined");
        this.sessionManager.tryCancelCall(this.callback, null);
    }

    @Override
    public void onAudioAutoJoinFailed(SessionError sessionError) {
        Log.e("ae", "onAudioAutoJoinFailed: errorCode={}, errorMessage={}", Integer.valueOf(sessionError.getErrorCode()), sessionError.getErrorMessage());
        // The call log is updated before the meet is left, and the held ApiCallback is not
        // notified on this path.
        BinderCallSession.updateCallLog(this.call, CallState.FAILED, null);
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }
}
