/*
 * Reports the result of a switch-to-page request. Success is judged by isRequestSuccess. On
 * failure the target page id is written to the local error log and posted through the interactor's
 * server log, and then onError is called.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class SwitchPageListener implements MxBinderSdk.OnResponseListener {
    public final LiveSessionInteractorImpl interactor;

    public final Interactor.Callback callback;

    /**
     * Used only in the failure messages, to name the page that could not be shown.
     */
    public final String pageId;

    public SwitchPageListener(LiveSessionInteractorImpl liveSessionInteractorImpl, Interactor.Callback callback, String pageId) {
        this.interactor = liveSessionInteractorImpl;
        this.callback = callback;
        this.pageId = pageId;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.isRequestSuccess()) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
            // Returning here keeps the logging and the error callback below from running on
            // success.
            return;
        }
        Log.e("LiveSessionInteractorImpl", "switchToPage to " + this.pageId + " failed");
        // Posted whether or not a callback is present.
        this.interactor.postServerLog("LiveSessionInteractorImpl", "switchToPage failed pageId=" + this.pageId + " error=" + jsonResponse.getErrorDescription());
        if (this.callback != null) {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
