/*
 * Forwards a response's outcome to a callback without any result data. SUCCESS calls
 * onCompleted(null), and any other code type calls onError with the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class RemoveMemberCallback
        implements MxBinderSdk.OnResponseListener {
    /**
     * May be null, and then nothing is reported.
     */
    public final Interactor.Callback mCallback;

    public RemoveMemberCallback(Interactor.Callback cb) {
        mCallback = cb;
    }

    @Override
    public void onResponse(JsonResponse rsp, String reqId) {
        // The response is dereferenced unchecked, so it must be non-null.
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
}
