package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;

import java.util.List;

public final class TodoListCallback3 implements Interactor.Callback<List<BinderFeed>> {
    public final TodoDetailsPresenter owner;

    public TodoListCallback3(TodoDetailsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(List result) {
        // Lists go to the view only while one is attached; otherwise the result is dropped.
        if (TodoDetailsPresenter.getView12(this.owner) != null) {
            ((TodoDetailsView) TodoDetailsPresenter.getView13(this.owner)).setListData(result);
        }

    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
