/*
 * Handles the result of deleting a signature file. Progress is hidden in both cases, and on error
 * the message is also shown to the user through the owner presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SignatureDeleteCallback implements Interactor.Callback<Void> {
    public final SignDocListPresenterImpl owner;

    public SignatureDeleteCallback(SignDocListPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("ss0", "deleteSignatureFile - onCompleted() called with: response = {}", response);
        // On success only progress is hidden; no message is shown.
        owner.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ss0", "deleteSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, message);
        owner.hideProgress();
        owner.showError(message);
    }
}
