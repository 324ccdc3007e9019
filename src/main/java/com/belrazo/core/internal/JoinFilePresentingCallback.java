/*
 * Finishes joining file presenting for a session. Success hands the session's file-presenting
 * provider to the caller, and failure resets that provider before passing the error on. Both
 * outcomes are also written to the local log and posted to the server log.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

public final class JoinFilePresentingCallback implements ApiCallback<Void> {
    public final MxSessionCoreImpl session;
    public final ApiCallback callback;

    public JoinFilePresentingCallback(MxSessionCoreImpl mxSessionCoreImpl, ApiCallback apiCallback) {
        this.session = mxSessionCoreImpl;
        this.callback = apiCallback;
    }

    @Override
    public void onFailed(SessionError sessionError) {
        // The provider is reset before the caller is notified, so code run from the caller's
        // onFailed already sees the reset state.
        this.session.resetFileShareProvider();
        this.callback.onFailed(sessionError);
        this.session.postServerLog("MxSessionCoreImpl", "Failed to join File presenting and error code is " + sessionError.getErrorCode() + ", error message is " + sessionError.getErrorMessage());
        Log.e("MxSessionCoreImpl", "Failed to join File presenting and error code is " + sessionError.getErrorCode() + ", error message is " + sessionError.getErrorMessage());
    }

    public void onCompleted(Void r4) {
        this.callback.onCompleted(this.session.filePresentingProvider);
        Log.i("MxSessionCoreImpl", "JoinFilePresenting successfully");
        this.session.postServerLog("MxSessionCoreImpl", "JoinFilePresenting successfully");
    }
}
