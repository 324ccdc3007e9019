package com.belrazo.binder.internal;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.interactor.Interactor;

public final class TodoStateCallback implements Interactor.Callback<Constants.BinderState> {
    public final FlowTodosPresenterImpl presenter;
    public final AbsTodo todo;

    public TodoStateCallback(FlowTodosPresenterImpl presenter, AbsTodo todo) {
        this.presenter = presenter;
        this.todo = todo;
    }

    /**
     * Success needs no action here.
     */
    @Override
    public void onCompleted(Constants.BinderState state) {

    }

    @Override
    public void onError(int errorCode, String message) {
        presenter.onTodoRemoved(todo);
    }

}
