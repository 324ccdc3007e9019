/*
 * Relays the result of an element deletion to an optional caller callback and logs both outcomes.
 * Errors go through the presenter's shared error handling.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

public final class DeleteElementCallback implements Interactor.Callback<Void> {

    public final Interactor.Callback callback;

    public final ImagePagePresenterImpl presenter;

    public DeleteElementCallback(ImagePagePresenterImpl presenter, Interactor.Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("ImagePagePresenter",
                "deleteElement() - onCompleted called with: response = {}", response);
        if (callback != null) {
            // Passes null instead of the response, since a Void response carries no value.
            callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ImagePagePresenter",
                "deleteElement() - onError called with: errorCode = {}, message = {}",
                errorCode, message);
        // The caller callback is handed over as is, so handleError may receive null here.
        presenter.handleError(message, errorCode, callback);
    }
}
