/*
 * Ends a due-date update for the to-do details presenter: success hides its progress, while a
 * failure is only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DueDateCallback implements Interactor.Callback<Void> {

    public final TodoDetailsPresenter presenter;

    public DueDateCallback(TodoDetailsPresenter todoDetailsPresenter) {
        this.presenter = todoDetailsPresenter;
    }

    @Override
    public final void onCompleted(Void response) {
        presenter.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Progress is not hidden here, so after a failure it stays as the presenter left it.
        Log.e("nz0", "setDueDate errorCode = {}, message = {}", errorCode, message);
    }
}
