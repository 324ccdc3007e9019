/*
 * Turns the result of fetching a chat for a meet notification into an SDK ApiCallback result,
 * wrapping a found UserBinder in a ChatImpl.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ChatFromMeetCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public ChatFromMeetCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a UserBinder or null; any other type fails this cast.
        UserBinder userBinder = (UserBinder) result;
        Log.d("NotificationManagerImpl", "fetchChatFromMeetNotification fetch chat success.");
        if (userBinder != null) {
            this.callback.onCompleted(new ChatImpl(userBinder));
            return;
        }
        // A null binder counts as not found and is reported with code 8 instead of a success.
        this.callback.onError(8, "Chat not found!");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("NotificationManagerImpl", "fetchChatFromMeetNotification: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // The interactor's code is mapped to an SDK code, and the message sent on is the SDK
        // message for that code.
        int convertToSDKErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(convertToSDKErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(convertToSDKErrorCode));
    }
}
