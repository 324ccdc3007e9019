/*
 * Second step of duplicating a chat: once the binder has loaded, it asks the chat detail's binder
 * interactor to duplicate the binder with the stored id, passing itself to DuplicateChatCallback
 * for the next step. A load failure ends the chain by reporting an SDK-converted error to the
 * caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class DuplicateChatCallback2 implements ApiCallback {
    public final ChatDetailImpl chatDetail;
    public final String binderId;
    public final ApiCallback callback;

    public DuplicateChatCallback2(ChatDetailImpl chatDetail, String binderId, ApiCallback callback) {
        this.chatDetail = chatDetail;
        this.binderId = binderId;
        this.callback = callback;
    }

    @Override  // com.belrazo.sdk.common.ApiCallback
    public void onCompleted(Object object) {
        // The loaded BinderObject is not used further; the duplicate request relies only on
        // binderId.
        BinderObject binderObject = (BinderObject) object;
        Log.i("ChatDetailImpl", "duplicateChat() loadBinder() success!");
        this.chatDetail.binderInteractor.duplicateBinder(this.binderId, new DuplicateChatCallback(this));
    }

    @Override  // com.belrazo.sdk.common.ApiCallback
    public void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "duplicateChat() loadBinder() failed, errorCode={}, message={}", Integer.valueOf(errorCode), message);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
