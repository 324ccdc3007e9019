/*
 * After the user's signature update succeeds, downloads the signature again, logging the download
 * through LoggingDownloadListener; failures are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.util.Log;

public final class SignatureUpdateCallback implements Interactor.Callback<Void> {

    /**
     * The presenter is accepted but not stored, so results never reach it.
     */
    public SignatureUpdateCallback(SignatureEditPresenterImpl presenter) {
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i("rt0", "updateUserSignature - onCompleted() called with: response = {}", aVoid);
        // Starts a fresh download from the shared profile interactor so local state follows the
        // update.
        MyProfileInteractorImpl.getInstance().downloadUserSignature(new LoggingDownloadListener());
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("rt0", "updateUserSignature - onError() called with: errorCode = {}, message = {}", errorCode, message);
    }
}
