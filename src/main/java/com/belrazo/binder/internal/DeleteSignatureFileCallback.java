package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Callback to delete sign file. Success needs no follow-up; the outcome is only logged.
 */
public final class DeleteSignatureFileCallback implements Interactor.Callback<Void> {

    public DeleteSignatureFileCallback() {
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("il0", "deleteSignatureFile() - onCompleted() called with: response = {}", response);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("il0", "deleteSignatureFile() - onError() called with: errorCode = {}, message = {}", errorCode, message);
    }
}
