/*
 * Adapts an interactor callback for declineChat() into the SDK ApiCallback. Success reports a null
 * result, and failures are mapped to SDK error codes and messages.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class DeclineChatCallback implements Interactor.Callback {

    public final ApiCallback callback;

    public DeclineChatCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object result) {
        Log.d("ChatRepoImpl", "declineChat() success!");
        // The interactor's result object is dropped, so the caller only learns that the call
        // succeeded.
        callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("ChatRepoImpl", "declineChat() failed with errorCode = {}, errorMessage = {}", errorCode, errorMessage);
        // The message is derived from the already converted code, so the caller never sees the
        // interactor's own message.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, errorMessage);
    }
}
