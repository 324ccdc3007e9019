/*
 * Handles the result of ending a live meet. On success it marks the call as ENDED in the call log
 * when the current call session is a BinderCallSession, posts an event on the event bus, notifies
 * the optional caller callback and finally resets the manager's meet state. On failure it logs the
 * error and only forwards it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class LiveMeetEndCallback implements ApiCallback<Void> {
    public final ApiCallback callback;
    public final LiveMeetManager meetManager;

    public LiveMeetEndCallback(LiveMeetManager meetManager, ApiCallback apiCallback) {
        this.meetManager = meetManager;
        this.callback = apiCallback;
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("LiveMeetManager", "End meet successfully!");
        MeetSessionBridge meetSession = PBXCallManager.getInstance().getCallSession();
        if (meetSession instanceof BinderCallSession) {
            BinderCallSession.updateCallLog(((BinderCallSession) meetSession).call, CallState.ENDED, null);
        }
        BooleanOptionItem event = new BooleanOptionItem(257);
        EventBus.registry.post(event);
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }
        meetManager.resetMeetState();
    }

    @Override
    public void onFailed(SessionError sessionError) {
        Log.e("LiveMeetManager", "End meet failed and error code is " + sessionError + ", error message is " + sessionError.getErrorMessage());
        if (this.callback != null) {
            this.callback.onFailed(sessionError);
        }
    }
}
