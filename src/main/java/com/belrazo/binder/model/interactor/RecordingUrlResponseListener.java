/*
 * Reports the outcome of a recording-URL request: when isRequestSuccess holds it reads the "url"
 * key from the response data and completes the callback with that string, and on failure it posts
 * a server log through the owning LiveSessionInteractorImpl before calling onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class RecordingUrlResponseListener implements MxBinderSdk.OnResponseListener {

    public final LiveSessionInteractorImpl interactor;
    public final Interactor.Callback callback;

    public RecordingUrlResponseListener(LiveSessionInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.isRequestSuccess()) {
            String url = null;
            JsonResponseData datas = response.getDatas();
            // Missing data completes the callback with a null url rather than an error.
            if (datas != null) {
                url = datas.stringValueWithKey("url");
            }

            if (callback != null) {
                callback.onCompleted(url);
            }
        } else {
            // The server log is posted even when the callback is null, so failures are recorded
            // either way.
            interactor.postServerLog("LiveSessionInteractorImpl",
                    "fetchRecordingUrl failed with error=" + response.getErrorDescription());
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
