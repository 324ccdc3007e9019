/*
 * Converts a response into a bare completion signal. SUCCESS gives onCompleted(null), and every
 * other code type gives onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class PoolUsersCallback
        implements MxBinderSdk.OnResponseListener {
    /**
     * Optional; a null callback makes both outcomes no-ops.
     */
    public final Interactor.Callback mCallback;

    public PoolUsersCallback(Interactor.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        // getCodeType is called directly, so a null response would throw here.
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
