package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

/**
 * ApiCallback to update binder data when updating the description: once the binder has loaded, the
 * description is set through the interactor and its result goes through ChatDescriptionCallback2.
 */
public final class UpdateChatDescriptionCallback implements ApiCallback<BinderObject> {
    public final ApiCallback callback;
    public final String description;
    public final ChatDetailImpl chatDetail;

    public UpdateChatDescriptionCallback(ChatDetailImpl chatDetail, String description, ApiCallback callback) {
        this.chatDetail = chatDetail;
        this.description = description;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(BinderObject info) {
        Log.i("ChatDetailImpl", "updateChatDescription() loadBinder() success!");
        chatDetail.binderInteractor.updateDescription(description, new ChatDescriptionCallback2(this));
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("ChatDetailImpl", "updateChatDescription() loadBinder() failed, errorCode={}, message={}", errorCode, errorMsg);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
