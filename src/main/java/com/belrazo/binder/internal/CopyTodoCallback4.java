package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.puretodo.PureTodoDetailsView;
import com.belrazo.util.Log;

public final class CopyTodoCallback4 implements Interactor.Callback<Void> {
    public final TodoCopyMovePresenter owner;

    public CopyTodoCallback4(TodoCopyMovePresenter todoCopyMovePresenter) {
        this.owner = todoCopyMovePresenter;
    }

    public void onCompleted(Void result) {
        Log.i("sn0", "copyTodo: success");
        if (this.owner.isMove) {
            // A move returns here before hideProgress, so progress stays shown while the delete
            // runs.
            this.owner.binderInteractor.deleteTodo(this.owner.flow, new PureTodoDeleteCallback(this));
            return;
        }
        this.owner.hideProgress();
        if (TodoCopyMovePresenter.getView(this.owner) != null) {
            ((PureTodoDetailsView) TodoCopyMovePresenter.getPresenterView(this.owner)).showCopySuccessMessage();
        }
    }

    public void onError(int errorCode, String message) {
        Log.e("sn0", "copyTodo: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // On error, a copy and a move are handled the same way: progress is hidden and the message
        // is shown.
        this.owner.hideProgress();
        this.owner.showError(message);
    }
}
