/*
 * Handles the server's reply to deleting a live-session page. Success completes the callback with
 * null. A failure first sends a server log through the owning LiveSessionInteractorImpl, then
 * passes on the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class LiveSessionDeleteResponseListener implements MxBinderSdk.OnResponseListener {
    public final LiveSessionInteractorImpl interactor;
    public final Interactor.Callback callback;

    public LiveSessionDeleteResponseListener(LiveSessionInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String traceId) {
        if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if(this.callback != null) {
                this.callback.onCompleted((Object)null);
            }
        } else {
            // The server log is posted before the null check on the callback, so failures are
            // recorded even when no callback was supplied. The whole response is included in the
            // message text.
            this.interactor.postServerLog("LiveSessionInteractorImpl", "deletePage with error=" + response);
            if(this.callback != null) {
                this.callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }

    }
}
