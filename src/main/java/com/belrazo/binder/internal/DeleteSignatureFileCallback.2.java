package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Callback to delete sign file
 */
public final class DeleteSignatureFileCallback implements Interactor.Callback<Void> {

    public DeleteSignatureFileCallback() {
    }

    /**
     * Success needs no follow-up; only failures are logged, with their code and message.
     */
    @Override
    public void onCompleted(Void value) {

    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("at0", "deleteSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, message);
    }

}
