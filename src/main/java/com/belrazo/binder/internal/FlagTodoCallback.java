package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class FlagTodoCallback implements Interactor.Callback<Void> {

    public final FlagTodoCallback2 owner;

    public FlagTodoCallback(FlagTodoCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Void data) {
        Log.i("MyTodoRepoImpl", "flagTodo: success");

        owner.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MyTodoRepoImpl", "flagTodo: marFlagged onError() called with: errorCode = {}, message = {}", errorCode, message);
        // The code is converted first so that the message is looked up from the SDK code; the
        // message that arrived is only logged above and is then replaced.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        owner.callback.onError(errorCode, message);
    }

}
