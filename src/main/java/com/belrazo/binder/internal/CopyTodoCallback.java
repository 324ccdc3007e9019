package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;
import com.belrazo.util.Log;

public final class CopyTodoCallback implements Interactor.Callback<Void> {
    public final TodoDetailsPresenter presenter;

    public CopyTodoCallback(TodoDetailsPresenter todoDetailsPresenter) {
        this.presenter = todoDetailsPresenter;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        Log.i("nz0", "copyTodo: success");
        TodoDetailsPresenter todoDetailsPresenter = this.presenter;
        if (todoDetailsPresenter.isMove) {
            // In move mode the original is deleted next. This returns without hiding progress or
            // showing the copy message.
            todoDetailsPresenter.todoProfileInteractor.deleteTodo(new TodoMoveCallback(this));
            return;
        }
        todoDetailsPresenter.hideProgress();
        // The success message is shown only when getView4 returns non-null; progress is hidden
        // either way.
        if (TodoDetailsPresenter.getView4(this.presenter) != null) {
            ((TodoDetailsView) TodoDetailsPresenter.getView5(this.presenter)).showCopySuccessMessage();
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("nz0", "copyTodo: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // Progress is hidden before the error is shown, so the spinner never stays over the
        // message.
        this.presenter.hideProgress();
        this.presenter.showError(message);
    }
}
