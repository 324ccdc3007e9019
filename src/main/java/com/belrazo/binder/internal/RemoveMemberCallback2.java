/*
 * Relays the result of a remove-member request to the API callback held by detail. Success
 * completes that callback with null. On error, the code is converted to an SDK code, and the SDK
 * message for that code replaces the original message, which is only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class RemoveMemberCallback2 implements Interactor.Callback {
    public final RemoveMemberCallback3 detail;

    public RemoveMemberCallback2(RemoveMemberCallback3 detail) {
        this.detail = detail;
    }

    @Override
    public final void onCompleted(Object responseData) {
        Void result = (Void) responseData;
        Log.i("ChatDetailImpl", "removeMember: success");
        this.detail.apiCallback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ChatDetailImpl", "removeMember: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
        int errorCode2 = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.detail.apiCallback.onError(errorCode2, ErrorCodeUtils.convertToSDKErrorMessage(errorCode2));
    }
}
