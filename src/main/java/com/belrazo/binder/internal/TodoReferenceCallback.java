package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class TodoReferenceCallback implements Interactor.Callback<BinderTodo> {
    public final ArrayList entities;

    public TodoReferenceCallback(ArrayList entities) {
        this.entities = entities;
    }

    @Override
    public final void onCompleted(BinderTodo todo) {
        TodoProfileInteractorImpl interactor = new TodoProfileInteractorImpl();
        interactor.init(todo, null);
        interactor.createReferences(this.entities, new TodoCallback(interactor));
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Failure is only logged; the entities are not attached and nobody else is told.
        Log.e("vj", "createTodo errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
