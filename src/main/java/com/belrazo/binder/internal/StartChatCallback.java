/*
 * Completes a start-individual-chat request. The returned binder is wrapped in a new ChatImpl and
 * passed to the callback held by the given IndividualChatCallback. An error is logged, converted
 * to an SDK code with its matching SDK message, and sent to that same callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class StartChatCallback implements Interactor.Callback {

    public final IndividualChatCallback presenter;

    public StartChatCallback(IndividualChatCallback presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object object) {

        UserBinder individualBinder = (UserBinder) object;
        ChatImpl chat = new ChatImpl(individualBinder);
        Log.d("ChatRepoImpl", "startIndividualChat: success with chat = {}", chat);
        presenter.callback.onCompleted(chat);

    }

    @Override
    public final void onError(int errorCode, String message) {

        Log.e("ChatRepoImpl", "startIndividualChat: onError() called with: errorCode = {}, message = {}",
                  errorCode, message);
        // The original message is replaced by the one for the converted code, so only the log
        // keeps it.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        presenter.callback.onError(errorCode, message);

    }
}
