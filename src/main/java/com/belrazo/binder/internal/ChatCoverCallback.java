/*
 * Continues a chat cover update after the binder has loaded. On success it asks the chat detail's
 * binder interactor to update this binder id's thumbnail with a null value, and
 * ChatCoverUpdateCallback receives that result. On failure it logs the raw error and reports the
 * converted SDK error code and message to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ChatCoverCallback implements ApiCallback {
    public final ChatDetailImpl chatDetail;
    public final String binderId;
    public final ApiCallback callback;

    public ChatCoverCallback(ChatDetailImpl chatDetailImpl, String binderId, ApiCallback apiCallback) {
        this.chatDetail = chatDetailImpl;
        this.binderId = binderId;
        this.callback = apiCallback;
    }

    @Override
    public void onCompleted(Object result) {
        BinderObject binderObject = (BinderObject) result;
        Log.i("ChatDetailImpl", "updateChatCover() loadBinder() success!");
        this.chatDetail.binderInteractor.updateThumbnail(this.binderId, (String) null, new ChatCoverUpdateCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("ChatDetailImpl", "updateChatCover() loadBinder() failed, errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        // callback is called without a null check, so it must be set.
        this.callback.onError(sdkErrorCode, sdkErrorMsg);
    }
}
