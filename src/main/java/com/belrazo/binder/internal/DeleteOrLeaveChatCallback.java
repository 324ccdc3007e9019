/*
 * Adapts an interactor callback for deleting or leaving a chat to the SDK ApiCallback: success
 * passes null through, and errors are translated to SDK codes and messages.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class DeleteOrLeaveChatCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public DeleteOrLeaveChatCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object response) {
        Void v = (Void) response;
        Log.d("ChatRepoImpl", "deleteOrLeaveChat: success");
        this.callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ChatRepoImpl", "deleteOrLeaveChat: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // The interactor's message is only logged; the SDK message is derived from the converted
        // code, so code and message come from the same mapping.
        int errorCodeConverted = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(errorCodeConverted, ErrorCodeUtils.convertToSDKErrorMessage(errorCodeConverted));
    }
}
