/*
 * Turns the outcome of an interactor call into lifecycle-listener and ApiCallback notifications
 * for a session core; the Boolean value itself is never read. On success the listener gets
 * onSessionEnded and the caller gets onCompleted with null. On error the listener gets
 * onSessionEndFailed with a GhostSession, and the caller gets a SessionError built from the code
 * and message.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.core.internal.ErrorLogHelper;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

/**
 * Finishes ending a meet. sessionCore.mIsEnding is cleared on both success and error.
 */
public final class EndMeetCallback implements Interactor.Callback<Boolean> {
    public final MxSessionCoreImpl sessionCore;
    public final ApiCallback callback;

    public EndMeetCallback(MxSessionCoreImpl mxSessionCoreImpl, ApiCallback apiCallback) {
        this.sessionCore = mxSessionCoreImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Boolean result) {
        Log.i("MxSessionCoreImpl", "endMeet: completed");
        // The flag is cleared before any notification, so the listener and the caller both see the
        // core as no longer ending.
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
            // The GhostSession takes the flag true, the current wall-clock time and the
            // interactor's session key; the leave path builds the same object with false.
            ghostSession = new MxSession.GhostSession(true, System.currentTimeMillis(), this.sessionCore.liveSessionInteractor.getSessionKey());
            this.sessionCore.lifeCycleListener.onSessionEndFailed(ghostSession, code, message);
        }
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(SessionErrorImp.getError(code, message));
        }
    }
}
