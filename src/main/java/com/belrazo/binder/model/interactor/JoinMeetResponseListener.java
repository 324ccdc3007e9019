/*
 * Handles the reply to a join-meet request in one of three states. A successful reply's data goes
 * to the live-session interactor, which parses and subscribes to the session and reports through
 * the callback. A finished but failed reply is logged through the error helper and sent to
 * onError, while a reply still pending is only logged.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.core.internal.ErrorLogHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class JoinMeetResponseListener implements MxBinderSdk.OnResponseListener {

    public final LiveSessionInteractorImpl interactor;
    public final Interactor.Callback callback;

    public JoinMeetResponseListener(LiveSessionInteractorImpl liveSessionInteractorImpl,
                                    Interactor.Callback callback) {
        interactor = liveSessionInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.isRequestSuccess()) {
            // Result reporting on success is left to parseAndSubscribeSession.
            this.interactor.parseAndSubscribeSession(jsonResponse.getDatas(), this.callback);
            return;
        }
        // Done but not successful means a final failure, so the error is both logged and reported.
        if (jsonResponse.isRequestDone()) {
            int errorCode = jsonResponse.getErrorCode();
            String errorDesc = jsonResponse.getErrorDescription();
            ErrorLogHelper.logError("joinMeet OnResponse = ", errorCode, " desc=", errorDesc,
                    "LiveSessionInteractorImpl");
            this.callback.onError(errorCode, errorDesc);
            return;
        }
        // Neither callback method runs for a pending reply.
        Log.e("LiveSessionInteractorImpl",
                "joinMeet OnResponse, the request is pending, waiting for success");
    }
}
