/*
 * Adapts an interactor callback to the SDK's ApiCallback for creating a group chat. On success the
 * resulting UserBinder is wrapped in a ChatImpl and passed on; on error the code is first
 * translated into an SDK error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class CreateGroupChatCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public CreateGroupChatCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        // result must be a UserBinder; the caller receives it wrapped in a ChatImpl.
        Object[] objArr = {new ChatImpl((UserBinder) result)};
        Log.d("ChatRepoImpl", "createGroupChat: success with chat = {}", objArr);
        this.callback.onCompleted(objArr[0]);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatRepoImpl", "createGroupChat: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // The internal code is converted first and the message is derived from the converted code,
        // so the interactor's own message is only logged and never forwarded.
        int convertToSDKErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(convertToSDKErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(convertToSDKErrorCode));
    }
}
