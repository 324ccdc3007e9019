/*
 * Handles the result of turning on the local video in a live meeting. Success posts a roster-state
 * event with code 1032 and selected set to true, then notifies the optional caller callback with
 * null. Failure logs the error, resets the manager's myVideoStarted flag to false, and then passes
 * the error to the caller callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class TurnOnVideoCallback2 implements ApiCallback {
    public final LiveMeetManager manager;
    public final ApiCallback callback;

    public TurnOnVideoCallback2(LiveMeetManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        ArrayList tags = LiveMeetManager.ignoreViewNames;
        Log.i("LiveMeetManager", "turnOnMyVideo successfully!");
        SessionRosterState event = new SessionRosterState(1032);
        event.selected = Boolean.TRUE;
        // The event is posted before the caller is notified, so listeners on the bus see the
        // change first.
        EventBus.registry.post(event);
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public final void onFailed(SessionError error) {
        ArrayList tags = LiveMeetManager.ignoreViewNames;
        Log.e("LiveMeetManager", "turnOnMyVideo failed and error code is " + error + ", error message is " + error.getErrorMessage());
        // The flag is cleared before the caller hears of the failure, so the caller already sees
        // video as not started.
        this.manager.myVideoStarted = false;
        if (callback != null) {
            callback.onFailed(error);
        }

    }
}
