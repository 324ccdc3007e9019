package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Ends the progress the flow screen shows while an attachment reference is deleted.
 */
public final class DeleteReferenceCallback implements Interactor.Callback<Void> {
    public final FlowDetailsPresenter presenter;

    public DeleteReferenceCallback(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void result) {
        presenter.hideProgress();
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("x0", "deleteReference errorCode = {}, message = {}", errorCode, message);
        presenter.hideProgress();
    }
}
