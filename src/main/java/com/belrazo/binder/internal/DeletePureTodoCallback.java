package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeletePureTodoCallback implements Interactor.Callback {
    public final TodoCopyMovePresenter presenter;

    public DeletePureTodoCallback(TodoCopyMovePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object response) {
        Void result = (Void) response;
        // Progress is hidden on both success and error, so the indicator never stays up after the
        // request ends, whichever way it ends.
        this.presenter.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("sn0", "deletePureTodo errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMsg);
        this.presenter.hideProgress();
    }
}
