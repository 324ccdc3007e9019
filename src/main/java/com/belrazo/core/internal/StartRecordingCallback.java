/*
 * Handles the start-recording result. On success it goes on to fetch the recording URL through a
 * RecordingUrlCallback that is given this instance; on failure it logs the error and passes it to
 * the caller.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

public final class StartRecordingCallback implements ApiCallback<Void> {
    /**
     * May be null, in which case a failure is only logged.
     */
    public final ApiCallback callback;
    public final MxSessionCoreImpl session;

    public StartRecordingCallback(MxSessionCoreImpl mxSessionCoreImpl, ApiCallback apiCallback) {
        this.session = mxSessionCoreImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void result) {
        Log.i("MxSessionCoreImpl", "Start recording successfully!");
        // Success is not reported here; the URL fetch's callback gets this instance, with the
        // session and caller callback it holds.
        this.session.liveSessionInteractor.fetchRecordingUrl(new RecordingUrlCallback(this));
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        Log.e("MxSessionCoreImpl", "Fail to start recording and error code is " + error.getErrorCode() + ", error message is " + error.getErrorMessage());
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(error);
        }
    }
}
