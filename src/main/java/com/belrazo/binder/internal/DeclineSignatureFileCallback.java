package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.sign.SignFlowDetailsView;
import com.belrazo.util.Log;

public final class DeclineSignatureFileCallback implements Interactor.Callback<Void> {
    public final SignFlowDetailsPresenter presenter;

    public DeclineSignatureFileCallback(SignFlowDetailsPresenter signFlowDetailsPresenter) {
        this.presenter = signFlowDetailsPresenter;
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("at0", "declineSignatureFile - onCompleted() called with: response = {}", response);
        this.presenter.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("at0", "declineSignatureFile - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.hideProgress();
        // No error is shown once the presenter has no view.
        if (SignFlowDetailsPresenter.viewOf(this.presenter) != null) {
            // Only a 400 whose message is exactly "item object not found" counts as a deleted
            // file; any other code or message, including a null message, shows the generic error.
            if (errorCode == 400 && "item object not found".equals(message)) {
                ((SignFlowDetailsView) SignFlowDetailsPresenter.deletedFileViewOf(this.presenter)).showFileWasDeletedError();
            } else {
                ((SignFlowDetailsView) SignFlowDetailsPresenter.errorViewOf(this.presenter)).showGenericError();
            }
        }
    }
}
