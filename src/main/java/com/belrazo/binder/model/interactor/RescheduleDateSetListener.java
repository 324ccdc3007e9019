/*
 * Maps an SDK response to a result-less callback outcome. SUCCESS calls onCompleted(null), and any
 * non-success code type calls onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class RescheduleDateSetListener
        implements MxBinderSdk.OnResponseListener {
    /**
     * Null is allowed, and both branches then skip the call.
     */
    public final Interactor.Callback mCallback;

    public RescheduleDateSetListener(Interactor.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        // A null response is not handled and would throw when its code type is read.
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
}
