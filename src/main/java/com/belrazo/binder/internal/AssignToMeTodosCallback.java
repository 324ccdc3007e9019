package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AssignToMeTodosCallback implements Interactor.Callback<List<AbsTodo>> {
    public final ArrayList todos;

    public AssignToMeTodosCallback(ArrayList todos) {
        this.todos = todos;
    }

    @Override
    public final void onCompleted(List<AbsTodo> response) {
        for (AbsTodo todo : response) {
            this.todos.add(new TodoImpl(todo));
        }
    }

    /**
     * On failure the list is left unchanged and the error is only logged.
     */
    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MyTodoRepoImpl", "getAssignToMeTodos: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
