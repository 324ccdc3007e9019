package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class CompleteTodoCallback implements Interactor.Callback<Void> {
    public final TodoCompleteCallback2 todoCompleteCallback;

    public CompleteTodoCallback(TodoCompleteCallback2 todoCompleteCallback) {
        this.todoCompleteCallback = todoCompleteCallback;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.i("MyTodoRepoImpl", "completeTodo success");
        this.todoCompleteCallback.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MyTodoRepoImpl", "completeTodo: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // The code is converted first so the message is derived from the SDK code, not the raw
        // one; the raw pair is already in the log line above.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.todoCompleteCallback.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }
}
