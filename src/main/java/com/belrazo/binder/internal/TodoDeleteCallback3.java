package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.sdk.chat.impl.BaseToDoRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class TodoDeleteCallback3 implements ApiCallback {
    public final ApiCallback callback;
    public final TodoProfileInteractor profileInteractor;
    public final BaseToDoRepo repo;
    public final AbsTodo todo;

    public TodoDeleteCallback3(BaseToDoRepo baseToDoRepo, ApiCallback apiCallback, AbsTodo absTodo, TodoProfileInteractor todoProfileInteractor) {
        this.repo = baseToDoRepo;
        this.callback = apiCallback;
        this.todo = absTodo;
        this.profileInteractor = todoProfileInteractor;
    }

    @Override
    public final void onCompleted(Object result) {
        TodoDeleteCallback2 todoDeleteCallback2 = new TodoDeleteCallback2(this);
        AbsTodo absTodo = this.todo;
        if (absTodo instanceof BinderTodo) {
            this.profileInteractor.init((BinderTodo) absTodo, null);
            this.profileInteractor.deleteTodo(todoDeleteCallback2);
            return;
        }
        BinderInteractor binderInteractor = this.repo.binderInteractor;
        if (binderInteractor != null) {
            binderInteractor.deleteTodo((BinderFlow) absTodo, todoDeleteCallback2);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MyTodoRepoImpl", "deleteTodo: onError() called with: errorCode = {}, errorMsg = {}", Integer.valueOf(errorCode), message);
        // The interactor's code is converted, and the caller receives the SDK message for the
        // converted code in place of the original one.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
