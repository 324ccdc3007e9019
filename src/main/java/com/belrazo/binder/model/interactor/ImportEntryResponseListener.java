/*
 * Reports a response with no result payload to an optional callback. SUCCESS calls
 * onCompleted(null), and any other code type calls onError with the response's error code and
 * description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class ImportEntryResponseListener
        implements MxBinderSdk.OnResponseListener {
    /**
     * Null is accepted, and then every response is consumed with no effect.
     */
    public final Interactor.Callback mCallback;

    public ImportEntryResponseListener(Interactor.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(JsonResponse response,
                           String requestId) {
        // Any code type other than SUCCESS is treated as a failure; the response must not be null.
        if (response.getCodeType() == ResponseCodeType.SUCCESS) {
            if (mCallback != null) {
                mCallback.onCompleted(null);
            }
        } else {
            if (mCallback != null) {
                mCallback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
};
