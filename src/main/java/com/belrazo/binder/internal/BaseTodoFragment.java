package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.util.Log;

public class BaseTodoFragment<P extends MvpPresenter> extends MvpFragment<P> {
    public String todoId;
    public String todoObjectId;
    public String binderId;
    public boolean canWrite;

    public BinderTodo todo;
    public BinderObject binderObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation. Bundle.getString gives null for a missing key, so
        // a missing id becomes a null id.
        todoId = getArguments().getString("todo_id");
        todoObjectId = getArguments().getString("todo_object_id");
        binderId = getArguments().getString("binder_id");
        todo = new BinderTodo();
        todo.setId(todoId);
        todo.setObjectId(todoObjectId);
        binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        // canWrite is read from a new BinderObject that holds only the binder id.
        canWrite = binderObject.canWrite();
        Log.i("ry0", "mTodoId = {}, mTodoObjectId = {}, mBinderId = {}, mCanWrite = {}", todoId, todoObjectId, binderId, canWrite);
    }
}
