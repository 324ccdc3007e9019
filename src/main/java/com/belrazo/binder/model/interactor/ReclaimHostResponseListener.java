/*
 * Reports the result of a reclaim-host request. Success completes the callback with Boolean true.
 * Failure is logged locally, posted to the server log through the live-session interactor, and
 * then passed to onError with the server's code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class ReclaimHostResponseListener implements MxBinderSdk.OnResponseListener {

    public final LiveSessionInteractorImpl interactor;
    public final Interactor.Callback callback;

    public ReclaimHostResponseListener(LiveSessionInteractorImpl liveSessionInteractorImpl,
                                       Interactor.Callback callback) {
        interactor = liveSessionInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // True is the only value onCompleted ever gets here; a failure never completes.
        if (jsonResponse.isRequestSuccess()) {
            this.callback.onCompleted(Boolean.valueOf(true));
            return;
        }
        Log.e("LiveSessionInteractorImpl",
                "reclaimHost: failed with error=" + jsonResponse.getErrorDescription());

        // The interactor is used only to post the server log, and the callback must be non-null on
        // both paths.
        LiveSessionInteractorImpl liveSessionInteractorImpl = this.interactor;
        liveSessionInteractorImpl.postServerLog("LiveSessionInteractorImpl", "reclaimHost failed with error=" + jsonResponse.getErrorDescription());
        this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
    }
}
