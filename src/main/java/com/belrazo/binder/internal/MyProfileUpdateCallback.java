/*
 * Adapts a profile update result to the SDK callback. Success becomes onCompleted(null), ignoring
 * the result object. A failure is logged, its code is converted to an SDK error code, and its
 * message is replaced by the SDK message for that converted code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class MyProfileUpdateCallback implements Interactor.Callback {
    public final ApiCallback<Void> callback;

    public MyProfileUpdateCallback(ApiCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        Log.i("MyProfileImpl", "updateMyProfile: success without avatar");
        callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MyProfileImpl", "updateMyProfile: onError() called with: errorCode = {}, message = {}", errorCode, message);
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, message);
    }
}
