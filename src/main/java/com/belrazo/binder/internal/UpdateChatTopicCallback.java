/*
 * Second step of changing a chat's topic. Once the binder has loaded, the stored topic is applied
 * by renaming the binder, and a follow-up callback handles the rename. A load failure is converted
 * to an SDK error code and message and passed to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

/**
 * ApiCallback to update binder data when updating topic
 */
public final class UpdateChatTopicCallback implements ApiCallback<BinderObject> {
    public final ApiCallback callback;
    public final String topic;
    public final ChatDetailImpl chatDetail;

    public UpdateChatTopicCallback(ChatDetailImpl chatDetail, String topic, ApiCallback callback) {
        this.chatDetail = chatDetail;
        this.topic = topic;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(BinderObject info) {
        Log.i("ChatDetailImpl", "updateChatTopic() loadBinder() success!");
        // The loaded binder object is not used; only the success signal matters.
        chatDetail.binderInteractor.renameBinder(topic, new ChatTopicRenameCallback(this));
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("ChatDetailImpl", "updateChatTopic() loadBinder() failed, errorCode={}, message={}", errorCode, errorMsg);
        // The SDK message is derived from the converted code, so the original message text appears
        // only in the log.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        callback.onError(sdkErrorCode, sdkErrorMsg);
    }
}
