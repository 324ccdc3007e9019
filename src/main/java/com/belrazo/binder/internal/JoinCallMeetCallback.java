/*
 * Handles the result of starting a live meet to join a call. A failure goes straight to the
 * caller's callback, if there is one. On success, unless tryCancelCall returns true, it updates
 * the call log with the live meet's ids. It then queries the meet by binder id and continues with
 * MeetSessionCallback2.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

public final class JoinCallMeetCallback implements LiveMeetManager.OnMeetStartCallback {
    public final CallSessionManager callSessionManager;
    public final ApiCallback callback;
    public final Call call;

    public JoinCallMeetCallback(CallSessionManager callSessionManager, ApiCallback callback, Call call) {
        this.callSessionManager = callSessionManager;
        this.callback = callback;
        this.call = call;
    }

    @Override
    public void onMeetStartFailed(int errCode, String errMsg) {
        Log.i("ae", "onMeetStartFailed: errCode={}, errMsg={}", errCode, errMsg);
        ApiCallback c = callback;
        if (c != null) {
            c.onError(errCode, errMsg);
        }
    }

    @Override
    public void onMeetStarted(String binderId) {
        Log.i("ae", "joinCall() success.");
        // When tryCancelCall returns true, nothing more runs: neither the call log update nor the
        // meet query.
        if (callSessionManager.tryCancelCall(callback, null)) {
            return;
        }

        Call call = this.call;
        String meetId = LiveMeetManager.getInst().getMeetId();
        String meetBinderId = LiveMeetManager.getInst().getMeetBinderId();
        Log.i("bd", "updateCallLog: newStatus={}", CallState.CONNECTING);
        UserCallLog callLog = call.callLog;
        if (callLog != null) {
            // The update sends status 120 together with the meet id and meet binder id read from
            // LiveMeetManager at this moment.
            InteractorFactory.getInstance().makeUserCallLogsInteractor()
                    .updateCallLog(callLog, 120, meetId, meetBinderId, null);
        } else {
            // Without a call log the update is skipped, but the meet query below still runs.
            Log.i("bd", "updateCallLog: call log does not exist!");
        }

        CallSessionManager owner = callSessionManager;
        Call callRef = this.call;
        ApiCallback callbackRef = callback;
        InteractorFactory.getInstance().makeUserBindersInteractor()
                .queryMeet(binderId, new MeetSessionCallback2(owner, callbackRef, callRef));
    }
}
