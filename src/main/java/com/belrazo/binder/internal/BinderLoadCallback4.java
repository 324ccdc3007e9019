package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.TodoRepoImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class BinderLoadCallback4 implements ApiCallback<BinderObject> {

    public final TodoRepoImpl repo;
    public final Interactor.Callback callback;

    public BinderLoadCallback4(TodoRepoImpl todoRepoImpl, Interactor.Callback callback) {
        this.repo = todoRepoImpl;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(BinderObject response) {
        Log.e("TodoRepoImpl", "initBinderTodoListInteractor: loadBinder onComplete()");
        repo.todoListInteractor.init(response, new TodoListCallbackAdapter(this));
        Interactor.Callback callback = this.callback;
        // Subscribes every time a callback is given. With a null callback it subscribes only while
        // the repository is not yet listening, and listening then stays true.
        if (callback != null || !repo.listening) {
            repo.todoListInteractor.subscribe(callback);
            repo.listening = true;
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("TodoRepoImpl", "initBinderTodoListInteractor: loadBinder onError() " +
                "called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);

        // callback error information
        final Interactor.Callback cb0 = this.callback;
        if (cb0 != null) {
            errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
            // The message is derived from the converted code, so the original errorMsg is
            // discarded.
            errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
            cb0.onError(errorCode, errorMsg);
        }
    }
}
