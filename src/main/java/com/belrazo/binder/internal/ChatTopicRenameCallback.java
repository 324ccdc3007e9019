/*
 * Passes the outcome of a binder rename, done as part of a chat topic update, to the callback held
 * by the UpdateChatTopicCallback, and logs each outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

/********************
 * BinderRename call
 ********************/
public final class ChatTopicRenameCallback implements Interactor.Callback {

    public final UpdateChatTopicCallback chatDetail;

    public ChatTopicRenameCallback(UpdateChatTopicCallback chatDetail) {
        this.chatDetail = chatDetail;
    }

    @Override
    public void onCompleted(Object result) {
        Log.i("ChatDetailImpl", "updateChatTopic() renameBinder() success!");
        // Success carries no payload, so the caller receives null.
        chatDetail.callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        Log.e("ChatDetailImpl", "updateChatTopic() renameBinder() failed, errorCode={}, message={}", errorCode, errMsg);
        // The internal code is first converted to an SDK error code, and the message is built from
        // that converted code, so the original message survives only in the log.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        chatDetail.callback.onError(errorCode, errMsg);
    }
}
