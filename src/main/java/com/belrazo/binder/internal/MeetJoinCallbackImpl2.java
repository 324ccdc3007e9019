/*
 * Continues a call join once LiveMeetManager reports the result. On failure it logs and passes the
 * error code and message to the caller's callback, if one was given. On success it first lets
 * CallSessionManager try to cancel the call; only when that returns false does it query the joined
 * meet by id, handing the call and callback to MeetSessionCallback2 for the next step.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

public final class MeetJoinCallbackImpl2 implements LiveMeetManager.OnMeetJoinCallback {

    public final Call call;

    public final ApiCallback apiCallback;

    public final CallSessionManager callSessionManager;

    public MeetJoinCallbackImpl2(CallSessionManager callSessionManager, ApiCallback apiCallback, Call call) {
        this.callSessionManager = callSessionManager;
        this.apiCallback = apiCallback;
        this.call = call;
    }

    @Override // com.belrazo.binder.ui.meet.LiveMeetManager.OnMeetJoinCallback
    public final void onMeetJoinFailed(int errorCode, String message) {
        Log.e("ae", "joinCall() called with: call = {}, apiCallback = {}", this.call, this.apiCallback);
        ApiCallback apiCallback = this.apiCallback;
        if (apiCallback != null) {
            apiCallback.onError(errorCode, message);
        }
    }

    @Override // com.belrazo.binder.ui.meet.LiveMeetManager.OnMeetJoinCallback
    public final void onMeetJoined(String meetId) {
        Log.i("ae", "joinCall() success.");
        // A true result from tryCancelCall ends the flow here, and no meet query is made.
        if (!this.callSessionManager.tryCancelCall(this.apiCallback, null)) {
            CallSessionManager callSessionManager = this.callSessionManager;
            Call call = this.call;
            ApiCallback apiCallback = this.apiCallback;
            InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(meetId, new MeetSessionCallback2(callSessionManager, apiCallback, call));
        }
    }

    @Override // com.belrazo.binder.ui.meet.LiveMeetManager.OnMeetJoinCallback
    public final void onPersonalRoomJoined(MeetHostState meetHostState) {
    }
}
