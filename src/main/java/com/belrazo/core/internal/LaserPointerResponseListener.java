/*
 * Checks the server's reply to a laser pointer move and logs a warning with the original request
 * when it did not succeed; a successful reply produces no output.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class LaserPointerResponseListener implements MxBinderSdk.OnResponseListener {
    /**
     * Kept only so that a failure can be logged with the request's text.
     */
    public final JsonRequest request;

    public LaserPointerResponseListener(final JsonRequest request) {
        this.request = request;
    }

    @Override // com.belrazo.isdk.MxBinderSdk$OnResponseListener
    public final void onResponse(JsonResponse response, String requestId) {
        if(!response.isRequestSuccess()) {
            Log.w("FilePresentingProviderImpl", "notifyLaserPointerMoved onResponse not success, request=" + this.request.toString());
        }
    }
}
