/*
 * Completes a screen share start request for a session. On success it gives the caller the
 * session's screen share provider, then logs to the server and locally. On failure it resets the
 * session's provider, reports the error to the caller, and logs the code and message in both
 * places.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

public final class ScreenShareStartCallback2 implements ApiCallback<Void> {
    public final ApiCallback callback;

    public final MxSessionCoreImpl session;

    public ScreenShareStartCallback2(
            MxSessionCoreImpl session, ApiCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void element) {
        ApiCallback callback = this.callback;
        MxSessionCoreImpl session = this.session;
        // The caller is notified before logging, and this callback is used without a null check,
        // so it must be set.
        callback.onCompleted(session.screenShareProvider);
        session.postServerLog("MxSessionCoreImpl",
                "Start screen share successfully");
        Log.i("MxSessionCoreImpl", "StartScreenShare successfully");
    }

    @Override
    public void onFailed(SessionError error) {
        MxSessionCoreImpl session = this.session;
        // The provider is reset before the caller learns of the failure.
        session.resetScreenShareProvider();
        callback.onFailed(error);

        int code = error.getErrorCode();
        String message = error.getErrorMessage();
        String logMsg = "Failed to start screen share and error code is "
                + code
                + ", error message is " + message;
        session.postServerLog("MxSessionCoreImpl", logMsg);
        Log.e("MxSessionCoreImpl", logMsg);
    }
}
