package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.BinderLoadCallback4;
import com.belrazo.binder.internal.TodoFetchCallback;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.BinderTodoListInteractor;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.chat.repo.TodoRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TodoRepoImpl extends BaseToDoRepo implements TodoRepo {

    public final Chat chat;
    public BinderTodoListInteractor todoListInteractor;
    public BaseRepo.OnRepoChangedListener onChangedListener;
    public boolean listening = false;

    public TodoRepoImpl(Chat chat) {

        this.chat = chat;
    }

    //////////////////////////////////////////////////////
    ///// TodoRepo Implementation
    @Override
    public void cleanup() {
        super.cleanup();

        if (null != todoListInteractor) {
            todoListInteractor.cleanup();
        }
    }

    @Override
    public List<Todo> getList() {
        throw new UnsupportedOperationException("Use API fetchTodos() instead.");
    }

    @Override
    public void fetchTodos(ApiCallback<List<Todo>> callback) {
        Log.i("TodoRepoImpl", "fetchTodos() called");

        // Creates the interactor only on the first fetch or listener call, then reuses it.
        if (null == this.todoListInteractor) {
            this.todoListInteractor = InteractorFactory.getInstance().makeBinderTodoListInteractor();
        }

        final TodoFetchCallback fetchCallback = new TodoFetchCallback(this, callback);

        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new BinderLoadCallback4(this, fetchCallback));
    }

    @Override
    public void setOnChangedListener(BaseRepo.OnRepoChangedListener<Todo> eventListener) {
        Log.i("TodoRepoImpl", "setTodoEventListener() called with: eventListener = {}", eventListener);

        this.onChangedListener = eventListener;

        // A null listener stops updates by cleaning the existing interactor; nothing is reloaded.
        if (null == eventListener) {
            if (null != todoListInteractor) {
                todoListInteractor.cleanup();
                listening = false;
            }
        }

        if (null != eventListener) {
            // A new listener first cleans any existing interactor to end the earlier subscription
            // and reuses it; otherwise it creates a new one.
            if (null != todoListInteractor) {
                todoListInteractor.cleanup();
                listening = false;
            } else {
                this.todoListInteractor = InteractorFactory.getInstance().makeBinderTodoListInteractor();
            }

            // Loads the binder again with a null fetch callback, unlike fetchTodos, which passes
            // the caller's callback.
            UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new BinderLoadCallback4(this, null));
        }
    }

    public static ArrayList<Todo> wrapTodos(List<AbsTodo> todos) {
        ArrayList<Todo> wrapped = new ArrayList<Todo>(todos.size());
        for (AbsTodo todo : todos) {
            wrapped.add(new TodoImpl(todo));
        }
        return wrapped;
    }
}
