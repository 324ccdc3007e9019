/*
 * Wraps a caller's callback for deleting initials. Each outcome first clears the signature edit
 * presenter's progress, and a failure also shows its message; then the same result goes to the
 * wrapped callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteInitialsCallback implements Interactor.Callback<Void> {
    public final SignatureEditPresenterImpl presenter;
    public final Interactor.Callback<Void> callback;

    public DeleteInitialsCallback(SignatureEditPresenterImpl presenter, Interactor.Callback<Void> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("rt0", "deleteInitials - onCompleted() called with: response = {}", response);
        this.presenter.hideProgress();
        // The caller is told only after the progress indicator is already hidden.
        this.callback.onCompleted(response);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("rt0", "deleteInitials - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.hideProgress();
        this.presenter.showError(message);
        this.callback.onError(errorCode, message);
    }
}
