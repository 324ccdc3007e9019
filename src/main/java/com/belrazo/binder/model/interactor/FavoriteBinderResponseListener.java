/*
 * Logs each response to a mark-as-favorite request and reduces it to success or failure for the
 * callback. SUCCESS completes with null, and any other code reaches onError with the server's
 * error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.util.Log;

public final class FavoriteBinderResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public FavoriteBinderResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // Logged before the code is checked, so failed responses are recorded too.
        Log.i("UserBindersInteractorImpl", "markBinderAsFavorite(), response={}", jsonResponse);
        ResponseCodeType type = jsonResponse.getCodeType();
        // A null callback silences both outcomes.
        if (type == ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
            return;
        }

        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
