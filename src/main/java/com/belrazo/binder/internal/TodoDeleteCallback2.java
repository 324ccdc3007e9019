package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class TodoDeleteCallback2 implements Interactor.Callback {
    public final TodoDeleteCallback3 callback;

    public TodoDeleteCallback2(TodoDeleteCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object response) {
        Void res = (Void) response;
        Log.i("MyTodoRepoImpl", "deleteTodo success");
        // The response carries no data, so null is passed on.
        this.callback.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MyTodoRepoImpl", "deleteTodo: onError() called with: errorCode = {}, message" + " = {}", Integer.valueOf(errorCode), errorMessage);
        int errCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.callback.onError(errCode, ErrorCodeUtils.convertToSDKErrorMessage(errCode));
    }
}
