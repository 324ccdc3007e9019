/*
 * Turns the outcome of a leave request into lifecycle and caller notifications; the Boolean value
 * is never read. On error, only code 3000 with a live session interactor present yields a
 * GhostSession for onSessionEndFailed, built with the flag false, the current time and the session
 * key. Every other error reports onSessionEnded, just as success does. The caller's ApiCallback
 * always receives onCompleted with null, so a leave failure never reaches the caller.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.core.internal.ErrorLogHelper;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.util.Log;

/**
 * Finishes leaving a meet. sessionCore.mIsEnding is cleared on both success and error.
 */
public final class LeaveMeetCallback implements Interactor.Callback<Boolean> {
    public final MxSessionCoreImpl sessionCore;
    public final ApiCallback callback;

    public LeaveMeetCallback(MxSessionCoreImpl mxSessionCoreImpl, ApiCallback apiCallback) {
        this.sessionCore = mxSessionCoreImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Boolean result) {
        Log.i("MxSessionCoreImpl", "leaveMeet: completed");
        this.sessionCore.mIsEnding = false;
        ApiCallback apiCallback = this.callback;
        if (this.sessionCore.lifeCycleListener != null) {
            this.sessionCore.lifeCycleListener.onSessionEnded();
        }
        if (apiCallback != null) {
            apiCallback.onCompleted(null);
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String message) {
        ErrorLogHelper.logError("onSessionLeaveFailed, code=", code, " message=", message, "MxSessionCoreImpl");
        MxSession.GhostSession ghostSession;
        this.sessionCore.mIsEnding = false;
        if (this.sessionCore.lifeCycleListener != null) {
            // For example, code 3000 with a non-null interactor records a ghost session, while
            // code 3000 with a null interactor, or any other code, is treated as a normal end.
            if (this.sessionCore.liveSessionInteractor == null || code != 3000) {
                this.sessionCore.lifeCycleListener.onSessionEnded();
            } else {
                ghostSession = new MxSession.GhostSession(false, System.currentTimeMillis(), this.sessionCore.liveSessionInteractor.getSessionKey());
                this.sessionCore.lifeCycleListener.onSessionEndFailed(ghostSession, code, message);
            }
        }
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            // onCompleted is called rather than onFailed, so from the caller's side an error here
            // looks the same as success.
            apiCallback.onCompleted(null);
        }
    }
}
