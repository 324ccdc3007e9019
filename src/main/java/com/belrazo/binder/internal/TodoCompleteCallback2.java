package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.sdk.chat.impl.BaseToDoRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class TodoCompleteCallback2 implements ApiCallback<BinderObject> {

    public final AbsTodo todo;

    public final BaseToDoRepo repo;

    public final boolean completed;

    public final TodoProfileInteractor interactor;

    public final ApiCallback callback;

    public TodoCompleteCallback2(BaseToDoRepo repo, ApiCallback callback, AbsTodo todo
            , TodoProfileInteractor interactor, boolean completed) {
        this.repo = repo;
        this.callback = callback;
        this.todo = todo;
        this.interactor = interactor;
        this.completed = completed;
    }

    @Override
    public void onCompleted(BinderObject response) {
        // The first step's response is not used; only its success matters.
        CompleteTodoCallback callback = new CompleteTodoCallback(this);

        if (todo instanceof BinderTodo) {
            interactor.init((BinderTodo) todo, null);
            interactor.markCompleted(completed, callback);
        } else {
            repo.binderFlowInteractor.init((BinderFlow) todo, null, null, null, null);
            repo.binderFlowInteractor.setCompleted(completed, callback);
        }

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("MyTodoRepoImpl", "completeTodo: onError() called with: errorCode = {}, errorMsg = {}",
                errorCode, errorMsg);
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message comes from the converted code, so the original errorMsg appears only in the
        // log.
        errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, errorMsg);
    }
}
