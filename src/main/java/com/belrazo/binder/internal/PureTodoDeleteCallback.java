/*
 * Handles the result of deleting a to-do as part of a move. On success it hides progress and shows
 * the success message on the owner presenter's view; on error it hides progress and shows the
 * error message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.puretodo.PureTodoDetailsView;
import com.belrazo.util.Log;

public final class PureTodoDeleteCallback implements Interactor.Callback<Void> {
    /**
     * Provides the owner presenter through its owner field, which is used for progress, the view
     * and errors.
     */
    public final CopyTodoCallback4 moveCallback;

    public PureTodoDeleteCallback(CopyTodoCallback4 moveCallback) {
        this.moveCallback = moveCallback;
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("sn0", "deletePureTodo onCompleted called with: response = {}", response);
        moveCallback.owner.hideProgress();
        // The success message is shown only when the presenter still has a view, and the view must
        // be a to-do details view for the cast to succeed.
        if (TodoCopyMovePresenter.getView(moveCallback.owner) != null) {
            ((PureTodoDetailsView) TodoCopyMovePresenter.getPresenterView(moveCallback.owner)).showMoveSuccessMessage();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("sn0", "deletePureTodo errorCode = {}, message = {}", errorCode, message);
        moveCallback.owner.hideProgress();
        moveCallback.owner.showError(message);
    }
}
