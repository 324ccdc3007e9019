/*
 * Passes the outcome of marking a chat as read to an ApiCallback. Success is reported as null, and
 * on failure the error code and message are converted to SDK values first.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

/*
 * Callback of marking a chat as read.
 */
public final class MarkAsReadCallback implements Interactor.Callback<Void> {
    /**
     * Required, since both outcomes call it without a null check.
     */
    public final ApiCallback callback;

    public MarkAsReadCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        Log.i("Chat", "markAsRead: success");
        callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("Chat", "markAsRead: onError() called with: errorCode = {}, message = {}", errorCode, message);
        int localCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String string = ErrorCodeUtils.convertToSDKErrorMessage(localCode);
        callback.onError(localCode, string);
    }
}
