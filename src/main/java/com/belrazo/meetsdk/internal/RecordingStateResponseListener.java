/*
 * Reports the outcome of a recording-state request. A successful response completes the callback
 * with null. A response that is done but unsuccessful is posted to the server log, logged with its
 * error code and description, and reported as ERR_RECORDING_OPERATION_FAILED with the description.
 * Responses that are neither successful nor done are ignored, so the callback hears nothing for
 * them.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class RecordingStateResponseListener implements MxBinderSdk.OnResponseListener {
    public final MxSessionCoreImpl sessionCore;
    public final ApiCallback callback;

    public RecordingStateResponseListener(MxSessionCoreImpl mxSessionCoreImpl, ApiCallback apiCallback) {
        this.sessionCore = mxSessionCoreImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String info) {
        if (jsonResponse.isRequestSuccess()) {
            ApiCallback apiCallback = this.callback;
            if (apiCallback != null) {
                apiCallback.onCompleted(null);
            }
        } else if (jsonResponse.isRequestDone()) {
            this.sessionCore.postServerLog("MxSessionCoreImpl", "setRecordingState failed with response=" + jsonResponse);
            Log.e("MxSessionCoreImpl", "Failed to set recording status and error code is " + jsonResponse.getErrorCode() + ", error message is " + jsonResponse.getErrorDescription());
            ApiCallback apiCallback2 = this.callback;
            if (apiCallback2 != null) {
                apiCallback2.onFailed(SessionErrorImp.getError(SessionError.ERR_RECORDING_OPERATION_FAILED, jsonResponse.getErrorDescription()));
            } else {
                // Without a callback the failure is written to the local log a second time, with
                // the full response.
                Log.e("MxSessionCoreImpl", "setRecordingState failed. response=" + jsonResponse);
            }
        }
    }
}
