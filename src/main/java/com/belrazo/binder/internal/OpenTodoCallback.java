package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.todo.FlowTodosView;
import com.belrazo.util.Log;

public final class OpenTodoCallback implements Interactor.Callback {
    public final TodoFeedsCallback callback;

    public OpenTodoCallback(TodoFeedsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object userBinder) {
        // The check is on the presenter's view, not on the received binder. Without a view the
        // result is only logged and no detail is opened.
        if (FlowTodosPresenterImpl.getView1(callback.presenter) == null) {
            Log.e("nw", "Open binder from todo list: userBinder is null");
            return;
        }
        ((FlowTodosView) FlowTodosPresenterImpl.getView2(callback.presenter)).openTodoDetail(callback.todo);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        callback.presenter.onTodoRemoved(callback.todo);
    }
}
