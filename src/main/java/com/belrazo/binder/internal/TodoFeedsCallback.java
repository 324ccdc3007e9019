package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;

public final class TodoFeedsCallback implements Interactor.Callback<String> {
    public final FlowTodosPresenterImpl presenter;
    public final BinderTodo todo;

    public TodoFeedsCallback(FlowTodosPresenterImpl flowTodosPresenterImpl, BinderTodo binderTodo) {
        this.presenter = flowTodosPresenterImpl;
        this.todo = binderTodo;
    }

    @Override
    public final void onCompleted(String binderId) {
        FlowTodosPresenterImpl flowTodosPresenterImpl = this.presenter;
        BinderTodo binderTodo = this.todo;
        OpenTodoCallback openTodoCallback = new OpenTodoCallback(this);
        // A new interactor is created on every completion and bound to a fresh BinderObject that
        // holds only the received id. init receives no listener.
        BinderFeedsInteractorImpl binderFeedsInteractorImpl = new BinderFeedsInteractorImpl();
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        binderFeedsInteractorImpl.init(binderObject, null);
        binderFeedsInteractorImpl.subscribeAllFeeds(new TodoFeedFinderCallback(flowTodosPresenterImpl, binderTodo, openTodoCallback, binderFeedsInteractorImpl));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
