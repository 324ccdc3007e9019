/*
 * Reports the outcome of a stop-page-sharing request to the caller, and on failure also posts a
 * server log through the live session interactor.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class StopPageSharingResponseListener implements MxBinderSdk.OnResponseListener {
    /**
     * Used only on the failure path, to post the server log.
     */
    public final LiveSessionInteractorImpl liveSessionInteractor;
    public final Interactor.Callback callback;

    public StopPageSharingResponseListener(final LiveSessionInteractorImpl interactor, final Interactor.Callback callback) {
        this.liveSessionInteractor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final JsonResponse response, final String errMsg) {
        // Success is judged by isRequestSuccess() rather than by comparing the code type, as the
        // other listeners do.
        if (response.isRequestSuccess()) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            // The log line is posted before the callback so it is sent even when no callback is
            // set.
            liveSessionInteractor.postServerLog("LiveSessionInteractorImpl",
                    "stopPageSharing failed with error=" + response.getErrorDescription() + " errorCode=" + response.getErrorCode());
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
