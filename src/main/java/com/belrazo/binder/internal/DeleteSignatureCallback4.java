/*
 * Wraps another Void callback for a signature deletion. It logs the outcome, hides the presenter's
 * progress and, on failure, shows the error message, then forwards the same result to the wrapped
 * callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteSignatureCallback4 implements Interactor.Callback<Void> {
    public final SignatureEditPresenterImpl presenter;
    public final Interactor.Callback<Void> callback;

    public DeleteSignatureCallback4(SignatureEditPresenterImpl presenter, Interactor.Callback<Void> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("rt0", "deleteSignature - onCompleted() called with: response = {}", response);
        presenter.hideProgress();
        // The wrapped callback runs last, after progress is hidden, and must not be null.
        callback.onCompleted(response);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("rt0", "deleteSignature - onError() called with: errorCode = {}, message = {}", errorCode, message);
        presenter.hideProgress();
        presenter.showError(message);
        callback.onError(errorCode, message);
    }
}
