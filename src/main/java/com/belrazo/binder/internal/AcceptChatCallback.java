/*
 * Bridges the result of an accept-chat interactor call to an SDK-level ApiCallback. It logs each
 * outcome and translates internal error codes into SDK codes and messages before passing them on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class AcceptChatCallback implements Interactor.Callback<Void> {
    public final ApiCallback callback;

    public AcceptChatCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.d("ChatRepoImpl", "acceptChat() success!");
        // Success carries no payload, so null is forwarded.
        this.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatRepoImpl", "acceptChat() failed with errorCode = {}, errorMessage = {}", Integer.valueOf(errorCode), message);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The SDK message is derived from the converted code, so the original message only reaches
        // the log.
        this.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
