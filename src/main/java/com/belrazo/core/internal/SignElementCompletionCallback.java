/*
 * Wraps a void callback for signing an element offline. Success logs and completes the wrapped
 * callback with null. An error is logged and then handed, together with the wrapped callback, to
 * the presenter's handleError.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

public final class SignElementCompletionCallback implements Interactor.Callback<Void> {
    public final ImagePagePresenterImpl presenter;
    public final Interactor.Callback<Void> callback;

    public SignElementCompletionCallback(ImagePagePresenterImpl presenter, Interactor.Callback<Void> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("ImagePagePresenter", "signElementOffline - onCompleted() called with: response = {}", response);
        // A null wrapped callback is skipped on success, but on error it is passed to handleError
        // as it is.
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ImagePagePresenter", "signElementOffline - onError() called with: errorCode = {}, message = {}", errorCode, message);
        presenter.handleError(message, errorCode, callback);
    }
}
