package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.list.TodoListView;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

public final class TodoListCallback implements Interactor.Callback {
    public final TodoListPresenterImpl presenter;
    public final String todoId;
    public final String binderId;

    public TodoListCallback(TodoListPresenterImpl presenter, String todoId, String binderId) {
        this.presenter = presenter;
        this.todoId = todoId;
        this.binderId = binderId;
    }

    @Override
    public void onCompleted(Object response) {
        List<AbsTodo> items = (List<AbsTodo>) response;
        Log.i("df0", "onCompleted called with: response = {}", items);

        // The iterator's remove lets the list shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<AbsTodo> iterator = items.iterator();
        while (iterator.hasNext()) {
            AbsTodo todo = iterator.next();
            if (!TextUtils.isEmpty(todoId) && !TextUtils.isEmpty(binderId) && TextUtils.equals(todo.getId(), todoId) && TextUtils.equals(todo.getBinderId(), binderId)) {
                iterator.remove();
            } else if (!todo.getType().equals("old_todo")) {
                iterator.remove();
            }
        }
        presenter.hideProgress();
        if (TodoListPresenterImpl.getView(presenter) != null) {
            ((TodoListView) TodoListPresenterImpl.getCurrentView(presenter)).showTodoList(items);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("df0", "onError called with: errorCode = {}, message = {}", errorCode, message);
        presenter.hideProgress();
        presenter.showError(message);
    }
}
