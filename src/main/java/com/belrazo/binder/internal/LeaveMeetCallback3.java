/*
 * Finishes leaving a meet. Success and failure take the same path: the manager's meet state is
 * reset, BooleanOptionItem(257) is posted on the event bus, and a given caller callback is told
 * onCompleted(null). The caller therefore never sees a failure; only the log line shows it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class LeaveMeetCallback3 implements ApiCallback<Void> {
    public final ApiCallback callback;
    public final LiveMeetManager manager;

    public LeaveMeetCallback3(LiveMeetManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        manager.resetMeetState();
        EventBus.registry.post(new BooleanOptionItem(257));
        Log.i("LiveMeetManager", "Leave meet successfully!");
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void onFailed(SessionError sessionError) {
        manager.resetMeetState();
        EventBus.registry.post(new BooleanOptionItem(257));
        Log.i("LiveMeetManager", "Leave meet failed and error is " + sessionError);
        if (callback != null) {
            callback.onCompleted(null);
        }
    }
}
