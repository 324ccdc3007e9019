package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

/**
 * Relays the result of an element update to an optional callback.
 */
public final class UpdateElementCallback implements Interactor.Callback<BinderPageElement> {
    public final ImagePagePresenterImpl presenter;
    public final Interactor.Callback<Void> callback;

    public UpdateElementCallback(ImagePagePresenterImpl presenter, Interactor.Callback<Void> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderPageElement response) {
        Log.i("ImagePagePresenter", "updateElement() - onCompleted called with: response = {}", response);
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ImagePagePresenter", "updateElement() - onError called with: errorCode = {}, message = {}", errorCode, message);
        presenter.handleError(message, errorCode, callback);
    }
}
