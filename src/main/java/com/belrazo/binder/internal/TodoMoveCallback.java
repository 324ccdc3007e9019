/*
 * Handles the result of moving a to-do, for the presenter reached through owner. On success it
 * hides progress, then closes the view and shows a success message. On failure it hides progress
 * and shows the error message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;
import com.belrazo.util.Log;

public final class TodoMoveCallback implements Interactor.Callback<Void> {
    public final CopyTodoCallback owner;

    public TodoMoveCallback(CopyTodoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("nz0", "onCompleted called with: response = {}", response);
        owner.presenter.hideProgress();
        // The view is closed and the message shown only when the presenter still returns a view.
        if (TodoDetailsPresenter.getView1(owner.presenter) != null) {
            ((TodoDetailsView) TodoDetailsPresenter.getView2(owner.presenter)).closeView();
            ((TodoDetailsView) TodoDetailsPresenter.getView3(owner.presenter)).showMoveSuccessMessage();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("nz0", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        owner.presenter.hideProgress();
        owner.presenter.showError(message);
    }
}
