/*
 * Turns the server response for a public view URL into calls on the request callback. Success
 * passes the "url" string, and failure passes the response's error code and description. A null
 * callback is skipped on both paths.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PublicViewUrlResponseListener implements MxBinderSdk.OnResponseListener {

    public final OnRequestPublicViewUrlCallback callback;

    public PublicViewUrlResponseListener(final OnRequestPublicViewUrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final JsonResponse response, final String extra) {
        // Get the url string from the JsonResponse here
        if (response.isRequestSuccess()) {
            final JsonResponseData data = response.getDatas();
            // A successful response without a data block still reports success, with a null url.
            String url = null;
            if (data != null) {
                url = data.stringValueWithKey("url");
            }
            if (callback != null) {
                // The two trailing arguments are always null on this path.
                callback.onRequestPublicViewUrlSuccess(url, null, null);
            }
        } else {
            if (callback != null) {
                callback.onRequestPublicViewUrlFailed(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
