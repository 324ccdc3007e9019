/*
 * Second step of declining a sign file. After the binder loads, it asks the chat's binder
 * interactor to decline the underlying signature file with the stored reason. A
 * DeclineSignCallback built around this object receives that result. If the binder load fails, the
 * error is mapped to SDK values and passed to the caller.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.impl.SignFileImpl;
import com.belrazo.sdk.chat.model.SignFile;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class DeclineSignFileCallback implements ApiCallback<BinderObject> {
    public final ChatDetailImpl chat;
    public final SignFile signFile;
    public final String reason;
    public final ApiCallback<Void> callback;

    public DeclineSignFileCallback(ChatDetailImpl chat, SignFile signFile, String reason, ApiCallback<Void> callback) {
        this.chat = chat;
        this.signFile = signFile;
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(BinderObject binder) {
        Log.i("ChatDetailImpl", "declineSignFile() loadBinder() success!");
        // signFile must be a SignFileImpl; any other implementation makes this cast throw a
        // ClassCastException.
        chat.binderInteractor.declineSignatureFile(((SignFileImpl)signFile).getSignatureFile(), reason, new DeclineSignCallback(this));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "declineSignFile() loadBinder() failed, errorCode={}, message={}", errorCode, message);
        // The message is rebuilt from the converted code, so the original message text appears
        // only in the log.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, message);
    }

}
