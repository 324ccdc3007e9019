/*
 * Relays the outcome of deleting signature elements to an optional caller callback. Success is
 * logged and forwarded with a null result. Errors are logged and handed to the presenter's
 * handleError together with the callback.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

public final class SignatureDeleteCallback implements Interactor.Callback {

    public final ImagePagePresenterImpl imagePagePresenter;
    public final Interactor.Callback callback;

    public SignatureDeleteCallback(final ImagePagePresenterImpl imagePagePresenter, final Interactor.Callback callback) {
        this.imagePagePresenter = imagePagePresenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object response) {
        Log.i("ImagePagePresenter", "deleteSignatureElements() - onCompleted called with: response = {}", response);

        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ImagePagePresenter", "deleteSignatureElements() - onError called with: errorCode = {}, message = {}", errorCode, message);

        // The callback is passed even when null. handleError takes the message before the code,
        // the reverse of this method's parameters.
        imagePagePresenter.handleError(message, errorCode, callback);
    }
}
