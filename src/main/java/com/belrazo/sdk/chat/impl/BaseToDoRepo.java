package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.FlagTodoCallback2;
import com.belrazo.binder.internal.TodoCompleteCallback2;
import com.belrazo.binder.internal.TodoDeleteCallback3;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

public class BaseToDoRepo {
    public BinderInteractor binderInteractor =
            InteractorFactory.getInstance().makeBinderInteractor();
    public BinderFlowInteractor binderFlowInteractor =
            InteractorFactory.getInstance().makeBinderFlowInteractor();

    /**
     * Releases both interactors and sets them to null. The operations pass binderInteractor to
     * loadBinder, so they must be called before cleanup. A second call does nothing because of the
     * null checks.
     */
    public void cleanup() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (binderFlowInteractor != null) {
            binderFlowInteractor.cleanup();
            binderFlowInteractor = null;
        }
    }

    public void deleteTodo(Todo todo, ApiCallback<Void> apiCallback) {
        Log.i("MyTodoRepoImpl", "deleteTodo() called with apiCallback = {}", apiCallback);

        // A new profile interactor is made on every call and handed to the callback rather than
        // kept in a field, so cleanup does not release it.
        TodoProfileInteractor todoProfileInteractor =
                InteractorFactory.getInstance().makeTodoProfileInteractor();
        AbsTodo absTodo = ((TodoImpl) todo).getAbsTodo();
        UserBinderUtils.loadBinder(binderInteractor, todo.getChat().getId(),
                new TodoDeleteCallback3(this, apiCallback, absTodo, todoProfileInteractor));
    }

    public void completeTodo(Todo todo, boolean isCompleted, ApiCallback<Void> apiCallback) {
        Log.i("MyTodoRepoImpl", "completeTodo() called with: isCompleted = {}, apiCallback = {}",
                isCompleted, apiCallback);

        TodoProfileInteractor todoProfileInteractor =
                InteractorFactory.getInstance().makeTodoProfileInteractor();
        AbsTodo absTodo = ((TodoImpl) todo).getAbsTodo();
        UserBinderUtils.loadBinder(binderInteractor, todo.getChat().getId(),
                new TodoCompleteCallback2(this, apiCallback, absTodo, todoProfileInteractor,
                        isCompleted));
    }

    public void flagTodo(Todo todo, boolean isFlagged, ApiCallback<Void> apiCallback) {
        Log.i("MyTodoRepoImpl", "flagTodo() called with: isFlagged = {}, apiCallback = {}",
                isFlagged, apiCallback);

        TodoProfileInteractor todoProfileInteractor =
                InteractorFactory.getInstance().makeTodoProfileInteractor();
        AbsTodo absTodo = ((TodoImpl) todo).getAbsTodo();
        UserBinderUtils.loadBinder(binderInteractor, todo.getChat().getId(),
                new FlagTodoCallback2(this, apiCallback, absTodo, todoProfileInteractor,
                        isFlagged));
    }
}
