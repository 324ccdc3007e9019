/*
 * Passes the result of a chat description update on to the owner's callback, logging both
 * outcomes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ChatDescriptionCallback2 implements Interactor.Callback {
    public final UpdateChatDescriptionCallback owner;

    public ChatDescriptionCallback2(UpdateChatDescriptionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Object result) {
        Void aVoid = (Void)result;
        Log.i("ChatDetailImpl", "updateChatDescription() updateDescription() success!");
        owner.callback.onCompleted(aVoid);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "updateChatDescription() updateDescription() failed, errorCode={}, message={}", errorCode, message);
        // The raw interactor code is mapped to an SDK code, and the message is then built from the
        // mapped code, so the interactor's own message reaches only the log.
        int errCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
        owner.callback.onError(errCode, errMsg);
    }
}
