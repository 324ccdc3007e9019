/*
 * Logs the outcome of stopping a screen share and relays it to an optional caller callback,
 * reporting one specific error code as success.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class StopScreenShareCallback implements ApiCallback<Void> {
    public final ApiCallback userCallback;

    public StopScreenShareCallback(ApiCallback userCallback) {
        this.userCallback = userCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void result) {
        Log.i("LiveMeetManager", "Stop screen share successfully!");
        ApiCallback apiCallback = this.userCallback;
        if (apiCallback != null) {
            apiCallback.onCompleted(null);
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        Log.e("LiveMeetManager", com.google.android.gms.internal.places.a_2.n("Stop screen share failed and error code is ", error,
                ", error message is ").append(error.getErrorMessage()).toString());
        // Error code 260 is passed on as completion rather than failure, so the caller's success
        // path runs with a null result; it is still logged as an error above.
        if (error.getErrorCode() == 260) {
            ApiCallback apiCallback = this.userCallback;
            if (apiCallback != null) {
                apiCallback.onCompleted(null);
                return;
            }
            return;
        }
        // Every other error reaches the caller unchanged, when a caller callback was given.
        ApiCallback apiCallback2 = this.userCallback;
        if (apiCallback2 != null) {
            apiCallback2.onFailed(error);
        }
    }
}
