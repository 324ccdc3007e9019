/*
 * Bridges a live meet start to an SDK ApiCallback. Once the meet starts, the call session manager
 * tries to cancel the pending call and reports through the same callback. A failed start is
 * forwarded directly when a callback exists.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;

public final class MeetStartCallback5 implements LiveMeetManager.OnMeetStartCallback {
    public final ApiCallback callback;
    public final CallSessionManager manager;

    public MeetStartCallback5(CallSessionManager callSessionManager, ApiCallback apiCallback) {
        this.manager = callSessionManager;
        this.callback = apiCallback;
    }

    @Override
    public void onMeetStarted(String meetId) {
        // The meet id is not passed on; the callback is handed to the manager even if it is null.
        this.manager.tryCancelCall(this.callback, null);
    }

    @Override
    public void onMeetStartFailed(int errCode, String msg) {
        // A null callback means start failures go unreported.
        if (this.callback != null) {
            this.callback.onError(errCode, msg);
        }
    }
}
