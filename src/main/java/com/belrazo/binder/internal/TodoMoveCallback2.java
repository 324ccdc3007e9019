package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.detail.TodoDetailView;
import com.belrazo.util.Log;

public final class TodoMoveCallback2 implements Interactor.Callback<Void> {
    public final CopyTodoCallback2 callback;

    public TodoMoveCallback2(CopyTodoCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("qy0", "onCompleted called with: response = {}", response);
        callback.presenter.hideProgress();
        // The view is checked first, since the move may finish after it is gone.
        if (TodoDetailPresenterImpl.viewOf(callback.presenter) != null) {
            ((TodoDetailView) TodoDetailPresenterImpl.viewOf(callback.presenter)).hideTodoDetails();
            ((TodoDetailView) TodoDetailPresenterImpl.viewOf(callback.presenter)).showMoveSuccessMessage();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("qy0", "onError called with: errorCode = {}, message = {}", errorCode, message);
        callback.presenter.hideProgress();
        callback.presenter.showError(message);
    }
}
