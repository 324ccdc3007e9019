/*
 * Reports the outcome of a chat cover update to the ApiCallback stored in a ChatCoverCallback.
 * Success is passed on with a null result. A failure is logged, and its code is translated to an
 * SDK code and message before it is passed on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ChatCoverUpdateCallback implements Interactor.Callback {
    public final ChatCoverCallback chatCoverCallback;

    public ChatCoverUpdateCallback(ChatCoverCallback chatCoverCallback) {
        this.chatCoverCallback = chatCoverCallback;
    }

    @Override
    public void onError(int errCode, String msg) {
        Log.e("ChatDetailImpl", "updateChatCover() updateChatCover() failed, errorCode={}, message={}", Integer.valueOf(errCode), msg);
        // The message is derived from the converted code, replacing the interactor's own message.
        errCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        this.chatCoverCallback.callback.onError(errCode, ErrorCodeUtils.convertToSDKErrorMessage(errCode));
    }

    @Override
    public void onCompleted(Object data) {
        Log.i("ChatDetailImpl", "updateChatCover() updateChatCover() success!");
        // The cover update yields no value for the caller, so null stands for success.
        this.chatCoverCallback.callback.onCompleted(null);
    }
}
