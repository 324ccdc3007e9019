package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

/**
 * Acknowledgement relay with no payload. onCompleted always receives null.
 */
public final class SimpleAckListener
        implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback mCallback;

    public SimpleAckListener(Interactor.Callback c) {
        mCallback = c;
    }

    @Override
    public void onResponse(JsonResponse rsp, String reqId) {
        if (rsp.getCodeType() == ResponseCodeType.SUCCESS) {
            if (mCallback != null) {
                mCallback.onCompleted(null);
            }
        } else {
            if (mCallback != null) {
                mCallback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
    }
};
