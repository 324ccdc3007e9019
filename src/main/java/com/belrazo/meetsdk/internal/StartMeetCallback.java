/*
 * Relays the result of a start-meet request. Success posts a server log, logs user info, passes
 * the session key to the caller and then logs at level 500. Failure builds a SessionError from the
 * code and message for the caller, or only logs the error when no callback exists.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.core.internal.ErrorLogHelper;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class StartMeetCallback implements Interactor.Callback<String> {
    public final MxSessionCoreImpl sessionCore;
    public final ApiCallback callback;

    public StartMeetCallback(MxSessionCoreImpl mxSessionCoreImpl, ApiCallback apiCallback) {
        this.sessionCore = mxSessionCoreImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(String result) {
        String sessionKey = result;
        this.sessionCore.postServerLog("MxSessionCoreImpl", "Meet is started.");
        this.sessionCore.logUserInfo();
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onCompleted(sessionKey);
        }
        // This log follows the caller's onCompleted, so work the caller triggers runs first.
        this.sessionCore.logAtLevel(500, "Session is started sessionKey=" + sessionKey);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String message) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(SessionErrorImp.getError(code, message));
            // Returning here means the error is logged locally only when no callback was given to
            // receive it.
            return;
        }
        ErrorLogHelper.logError("Session failed to start code", code, " message=", message, "MxSessionCoreImpl");
    }
}
