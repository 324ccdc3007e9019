/*
 * Turns a binder load into the String result of a chat-description request and forwards it to the
 * wrapped ApiCallback.
 */
package com.belrazo.binder.internal;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ChatDescriptionCallback implements ApiCallback<BinderObject> {
    @NonNull
    public final ChatDetailImpl chatDetail;
    @NonNull
    public final ApiCallback<String> callback;

    public ChatDescriptionCallback(@NonNull ChatDetailImpl chatDetail, @NonNull ApiCallback<String> callback) {
        this.chatDetail = chatDetail;
        this.callback = callback;
    }

    public final void onCompleted(BinderObject binderObject) {
        Log.i("ChatDetailImpl", "getChatDescription() loadBinder() success!");
        // The description is read from the chat detail's binder interactor, not from the
        // binderObject argument, so it reflects whatever binder that interactor holds after the
        // load.
        this.callback.onCompleted(this.chatDetail.binderInteractor.getBinder().getDescription());
    }

    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "getChatDescription() loadBinder() failed, errorCode={}, message={}", errorCode, message);
        // The code is converted first and the message is then built from the converted code, so
        // the caller never sees the original message, which appears only in the log line above.
        // Swapping these two lines would derive the message from the unconverted code.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        this.callback.onError(errorCode, message);
    }
}
