/*
 * Handles the reply to a request that starts a live session and sorts it into three cases by
 * request state. A successful reply passes its data and the caller's callback to the interactor,
 * which parses it and subscribes. A finished but failed reply is logged and sent to onError. A
 * reply that is still pending is only logged.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.core.internal.ErrorLogHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

public final class LiveSessionStartListener implements MxBinderSdk.OnResponseListener {

    public final LiveSessionInteractorImpl interactor;
    public final Interactor.Callback callback;

    public LiveSessionStartListener(LiveSessionInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, final String lineContent) {
        if (jsonResponse.isRequestSuccess()) {
            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            interactor.parseAndSubscribeSession(jsonResponseData, callback);
        } else if (jsonResponse.isRequestDone()) {
            int errCode = jsonResponse.getErrorCode();
            String errDesc = jsonResponse.getErrorDescription();
            ErrorLogHelper.logError("startMeet, OnResponse = ", errCode, " desc=", errDesc, "LiveSessionInteractorImpl");
            callback.onError(errCode, errDesc);
        } else {
            // A pending reply reaches neither the interactor nor the callback.
            Log.e("LiveSessionInteractorImpl", "startMeet, OnResponse, the request is pending, waiting for success");
        }
    }
}
