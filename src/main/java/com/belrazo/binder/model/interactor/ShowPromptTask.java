package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

/**
 * Turns an acknowledgement into a callback. Success gives onCompleted(null), and a null callback
 * makes every reply a no-op.
 */
public final class ShowPromptTask
        implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback mCallback;

    public ShowPromptTask(Interactor.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(JsonResponse response,
                           String requestId) {
        if (response.getCodeType() == ResponseCodeType.SUCCESS) {
            if (mCallback != null) {
                mCallback.onCompleted(null);
            }
        } else {
            // Every non-SUCCESS code reaches onError with the server's error code and description.
            if (mCallback != null) {
                mCallback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
};
