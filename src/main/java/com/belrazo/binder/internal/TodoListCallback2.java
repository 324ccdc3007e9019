package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.list.TodoListView;
import com.belrazo.util.Log;

import java.util.List;

public final class TodoListCallback2 implements Interactor.Callback<List<AbsTodo>> {
    public final TodoListPresenter2 presenter;

    public TodoListCallback2(TodoListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(List list) {
        Log.i("i01", "onCompleted called with: response = {}", (Object) list);
        // Progress is hidden before the view check, so it goes away even when no view is attached.
        this.presenter.hideProgress();
        if (TodoListPresenter2.getView2(this.presenter) != null) {
            ((TodoListView) TodoListPresenter2.getView3(this.presenter)).showTodoList(list);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("i01", "onError called with: errorCode = {}, message = {}", (Object) Integer.valueOf(errorCode), (Object) errorMessage);
        this.presenter.hideProgress();
        this.presenter.showError(errorMessage);
    }
}
