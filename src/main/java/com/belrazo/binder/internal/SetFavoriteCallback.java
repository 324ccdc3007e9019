/*
 * Bridges the internal result of a favorite change to the public ApiCallback, reporting success
 * with null and failure with an SDK error code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class SetFavoriteCallback implements Interactor.Callback<Void> {
    public final ApiCallback<Void> callback;

    public SetFavoriteCallback(ApiCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("Chat", "setFavorite() success!");
        callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("Chat", "setFavorite() success: errorCode = {}, message = {}", errorCode, message);
        // Conversion happens before the message is rebuilt, so the message matches the converted
        // code; the original message is only logged.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, message);
    }
}
