package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

/**
 * Relays the result of signing an element without a resource to an optional callback.
 */
public final class SignElementCallback implements Interactor.Callback<Void> {
    public final ImagePagePresenterImpl presenter;
    public final Interactor.Callback<Void> callback;

    public SignElementCallback(ImagePagePresenterImpl presenter, Interactor.Callback<Void> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("ImagePagePresenter", "signElement - onCompleted() called with: response = {}", response);
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ImagePagePresenter", "signElement - onError() called with: errorCode = {}, message = {}", errorCode, message);
        presenter.handleError(message, errorCode, callback);
    }
}
