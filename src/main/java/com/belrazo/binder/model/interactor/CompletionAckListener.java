/*
 * Acknowledges a request whose success carries no payload. SUCCESS calls onCompleted(null), and
 * any other code type passes the response's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class CompletionAckListener
        implements MxBinderSdk.OnResponseListener {
    /**
     * Optional; when it is null, both outcomes are dropped.
     */
    public final Interactor.Callback mCallback;

    public CompletionAckListener(Interactor.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(JsonResponse response,
                           String requestId) {
        // The response's code type is read without a check, so a null response is not allowed
        // here.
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
