/*
 * Handles the outcome of forcibly ending a screen share. It tells LiveMeetManager the share
 * stopped and then passes the outcome on to an optional outer callback. Error code 260 is handled
 * like a success, so the share is still marked as stopped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class EndScreenShareCallback implements ApiCallback {
    public final LiveMeetManager manager;
    public final ApiCallback callback;

    public EndScreenShareCallback(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        this.manager = liveMeetManager;
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        // The manager is told about the stop before the outer callback runs.
        this.manager.onScreenShareStopped();
        Log.i("LiveMeetManager", "Force end screen share successfully!");
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        Log.e("LiveMeetManager",
                com.google.android.gms.internal.places.a_2.n("Force end screen share failed and error code is ", sessionError,
                ", error message is ").append(sessionError.getErrorMessage()).toString());
        // For code 260 the manager and the outer callback both act as on success. Any other code
        // is passed on unchanged, and the manager is not told about a stop.
        if (sessionError.getErrorCode() == 260) {
            this.manager.onScreenShareStopped();
            if (this.callback != null) {
                this.callback.onCompleted(null);
                return;
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onFailed(sessionError);
        }
    }
}
