/*
 * Relays the result of a join request. On success it posts a server log, logs user info, hands the
 * session key string to the caller's ApiCallback and then logs at level 500 with that key. On
 * error it turns the code and message into a SessionError for the caller, or only writes a warning
 * when no callback was supplied.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class JoinMeetCallback implements Interactor.Callback<String> {
    public final MxSessionCoreImpl sessionCore;
    public final ApiCallback callback;

    public JoinMeetCallback(MxSessionCoreImpl mxSessionCoreImpl, ApiCallback apiCallback) {
        this.sessionCore = mxSessionCoreImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(String result) {
        String sessionKey = result;
        this.sessionCore.postServerLog("MxSessionCoreImpl", "Meet is joined.");
        this.sessionCore.logUserInfo();
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onCompleted(sessionKey);
        }
        // This runs after the caller's onCompleted returns, so anything the caller triggers
        // happens before this log line.
        this.sessionCore.logAtLevel(500, "Session is joined sessionKey=" + sessionKey);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String message) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(SessionErrorImp.getError(code, message));
        } else {
            Log.w("MxSessionCoreImpl", "joinMeet failed code=" + code + " message=" + message);
        }
    }
}
