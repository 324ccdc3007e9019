/*
 * Turns the result of duplicating a binder into a chat result for the owner's callback. On success
 * the binder is wrapped in a ChatImpl. On failure the internal error code is converted to an SDK
 * code, and the message is looked up from that converted code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

/**
 * Callback of duplicating a chat.
 */
public final class DuplicateChatCallback implements Interactor.Callback<UserBinder> {

    public final DuplicateChatCallback2 owner;

    public DuplicateChatCallback(DuplicateChatCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(UserBinder binder) {
        Log.i("ChatDetailImpl", "duplicateChat() duplicateBinder() success!");
        owner.callback.onCompleted(new ChatImpl(binder));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "duplicateChat() duplicateBinder() failed, errorCode={}, message={}", errorCode, message);
        // The message is derived from the converted code, not from the server's message, so both
        // values passed on are in SDK terms.
        int localCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(localCode);
        owner.callback.onError(localCode, sdkErrorMessage);
    }
}
