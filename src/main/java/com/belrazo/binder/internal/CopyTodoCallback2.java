package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.detail.TodoDetailView;
import com.belrazo.util.Log;

public final class CopyTodoCallback2 implements Interactor.Callback<Void> {
    public final TodoDetailPresenterImpl presenter;

    public CopyTodoCallback2(TodoDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("qy0", "onCompleted called with: response = {}", response);
        if (presenter.copyOrMove) {
            presenter.profileInteractor.deleteTodo(new TodoMoveCallback2(this));
        } else {
            presenter.hideProgress();
            // The view may already be detached when the copy finishes, so the success message is
            // shown only if one is attached.
            if (TodoDetailPresenterImpl.viewOf6(presenter) != null)
                ((TodoDetailView) TodoDetailPresenterImpl.viewOf7(presenter)).showCopySuccessMessage();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("qy0", "onError called with: errorCode = {}, message = {}", errorCode, message);
        // Failure ends either path, so progress is hidden before the server message is shown.
        presenter.hideProgress();
        presenter.showError(message);
    }
}
