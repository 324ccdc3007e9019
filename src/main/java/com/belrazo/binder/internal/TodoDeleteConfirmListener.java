package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.util.Log;

public final class TodoDeleteConfirmListener implements MXAlertDialog.OnConfirmDialogListener {

    public final TodoDetailsFragmentImpl owner;

    public TodoDeleteConfirmListener(TodoDetailsFragmentImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmed() {
        // Without a presenter the confirmation has no effect.
        if (TodoDetailsFragmentImpl.getPresenter(this.owner) != null) {
            TodoDetailsPresenter presenter = (TodoDetailsPresenter) TodoDetailsFragmentImpl.getTodoDetailsPresenter(this.owner);
            Log.i("nz0", "delete");
            // Progress is shown only when an interactor exists, so it is always paired with the
            // callback that hides it.
            if (presenter.todoProfileInteractor != null) {
                presenter.showProgress();
                presenter.todoProfileInteractor.deleteTodo(presenter.getCallbackWithHideProgressOnly(Void.class, "nz0"));
            }
        }
    }

    @Override
    public void onCancelled() {

    }

}
