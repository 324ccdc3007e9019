/*
 * Reports the outcome of an end-meet request: responses not yet done are ignored, a successful one
 * completes the callback with Boolean.TRUE, and a failed one is logged as a warning with the whole
 * response before its error code and description reach onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class EndMeetResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public EndMeetResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        // Returning early on unfinished responses means the callback only hears about a request
        // once it is done.
        if (!response.isRequestDone()) {
            return;
        }

        if (response.isRequestSuccess()) {
            // The callback is used without a null check here, so it must be supplied.
            callback.onCompleted(Boolean.TRUE);
        } else {
            Log.w("LiveSessionInteractorImpl", "endMeet response=" + response.toString());
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
