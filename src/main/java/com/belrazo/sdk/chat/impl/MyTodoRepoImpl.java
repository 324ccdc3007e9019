package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.AssignToMeTodosCallback;
import com.belrazo.binder.model.interactor.MyTodoListInteractor;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.chat.repo.MyTodoRepo;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MyTodoRepoImpl extends BaseToDoRepo implements MyTodoRepo {
    private static final String TAG = "MyTodoRepoImpl";

    @Override
    public List<Todo> getAssignToMeTodos() {
        Log.i(TAG, "getAssignToMeTodos() called");
        // Filled by the callback as the interactor delivers the todo list
        ArrayList todoImpls = new ArrayList<>();
        // A new interactor per call, initialised before retrieveTodoList as that call needs.
        MyTodoListInteractor interactor = InteractorFactory.getInstance().makeMyTodoListInteractor();
        interactor.init();
        interactor.retrieveTodoList(new AssignToMeTodosCallback(todoImpls));
        Log.i(TAG, "getAssignToMeTodos() returned: " + todoImpls);
        return todoImpls;
    }
}
