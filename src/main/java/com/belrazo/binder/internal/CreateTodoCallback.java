package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CreateTodoCallback implements Interactor.Callback<BinderTodo> {

    @Override
    public final void onCompleted(BinderTodo binderTodo) {
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "createTodo errorCode = {}, message = {}", errorCode, message);
    }
}
