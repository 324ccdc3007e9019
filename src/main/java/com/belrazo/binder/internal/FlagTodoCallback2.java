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

public final class FlagTodoCallback2 implements ApiCallback<BinderObject> {

    public final BaseToDoRepo repo;
    public final ApiCallback callback;
    public final AbsTodo todo;
    public final TodoProfileInteractor interactor;
    public final boolean flagged;

    public FlagTodoCallback2(BaseToDoRepo repo,
                      ApiCallback callback,
                      AbsTodo todo,
                      TodoProfileInteractor interactor,
                      boolean flagged) {
        this.repo = repo;
        this.callback = callback;
        this.todo = todo;
        this.interactor = interactor;
        this.flagged = flagged;
    }

    @Override
    public final void onCompleted(BinderObject binderObject) {
        FlagTodoCallback callback = new FlagTodoCallback(this);
        // Any AbsTodo other than a BinderTodo must be a BinderFlow, because the else branch casts
        // it.
        if (todo instanceof BinderTodo) {
            interactor.init((BinderTodo) todo, null);
            interactor.markFlagged(flagged, callback);
        } else { // BinderFlow
            BinderFlow flow = (BinderFlow) todo;
            repo.binderFlowInteractor.init(flow, null, null, null, null);
            // The flow's own name and note are sent back alongside the new flag value.
            repo.binderFlowInteractor.update(flow.getName(), null, flow.getNote(), flagged, callback);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MyTodoRepoImpl", "flagTodo: loadBinder onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMessage);
        // The code is converted first, because the message is then looked up from the SDK code.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, errorMessage);
    }
}
