/*
 * Reports success or failure of a request that returns nothing useful. SUCCESS calls
 * onCompleted(null), and every other code type calls onError with the response's error code and
 * description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class ResultlessAckListener
        implements MxBinderSdk.OnResponseListener {
    /**
     * Can be null, and then both outcomes are dropped.
     */
    public final Interactor.Callback mCallback;

    public ResultlessAckListener(Interactor.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(JsonResponse response,
                           String requestId) {
        // Any code type other than SUCCESS is a failure; the response itself must be non-null.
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
