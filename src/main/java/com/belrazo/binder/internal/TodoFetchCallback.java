package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.TodoRepoImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class TodoFetchCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public TodoFetchCallback(TodoRepoImpl repo, ApiCallback callback) {

        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object response) {
        List todos = (List) response;
        Log.i("TodoRepoImpl", "fetchTodos() onCompleted called.");
        this.callback.onCompleted(TodoRepoImpl.wrapTodos(todos));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("TodoRepoImpl", "fetchTodos() onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // Internal codes are mapped to SDK codes, and the message is derived from the mapped code,
        // so the original message appears only in the log.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        this.callback.onError(sdkErrorCode, sdkErrorMsg);
    }
}
