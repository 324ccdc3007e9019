/*
 * Turns the result of loading a chat's binder into the answer for an email address request. On
 * success the caller gets the email address of the binder held by the chat detail's binder
 * interactor. On failure the internal error code is converted into an SDK code and message before
 * being passed on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ChatEmailAddressCallback implements ApiCallback {
    public final ApiCallback callback;
    public final ChatDetailImpl chatDetail;

    public ChatEmailAddressCallback(ChatDetailImpl chatdetailimpl, ApiCallback apicallback) {
        chatDetail = chatdetailimpl;
        callback = apicallback;
    }

    @Override
    public final void onCompleted(Object object) {
        object = (BinderObject)object;
        Log.i("ChatDetailImpl", "getChatEmailAddress() loadBinder() success!");
        // The loaded BinderObject itself is not used; the address is read from the interactor's
        // binder.
        callback.onCompleted(chatDetail.binderInteractor.getBinder().getEmailAddress());
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "getChatEmailAddress() loadBinder() failed, errorCode={}, message={}", Integer.valueOf(errorCode), message);
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message is rebuilt from the converted code, so the original message reaches only the
        // log.
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, message);
    }
}
