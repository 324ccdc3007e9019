package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class AvatarUpdateCallback implements Interactor.Callback {
    public final com.belrazo.sdk.common.ApiCallback callback;

    public AvatarUpdateCallback(com.belrazo.sdk.common.ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object object) {
        Void voidR = (Void) object;
        Log.i("MyProfileImpl", "updateMyAvatar: success");
        // The result carries no data, so the caller always gets null on success.
        this.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MyProfileImpl", "updateMyAvatar: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // Internal codes are converted to SDK codes. The message comes from the converted code,
        // not the original message.
        int convertToSDKErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(convertToSDKErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(convertToSDKErrorCode));
    }
}
