package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

/**
 * Progress is always hidden. On failure, the error message is shown after that.
 */
public final class ProgressErrorCallback implements Interactor.Callback<Void> {
    public final TodoDetailPresenterImpl presenter;

    public ProgressErrorCallback(TodoDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        presenter.hideProgress();

    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        presenter.hideProgress();
        presenter.showError(errorMsg);
    }
}
