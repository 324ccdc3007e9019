/*
 * Same flow as SignElementCompletionCallback, plus a view refresh. After an offline sign succeeds,
 * it asks the presenter's view, if one is attached, to load resources for the signed element by
 * id, then completes the wrapped callback. Errors are logged and passed with the wrapped callback
 * to the presenter's handleError.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.binder.ui.page.image.ImagePageView;
import com.belrazo.util.Log;

public final class SignElementOfflineCallback2 implements Interactor.Callback<Void> {
    public final ImagePagePresenterImpl presenter;
    public final BinderSignatureElement element;
    public final Interactor.Callback<Void> callback;

    public SignElementOfflineCallback2(ImagePagePresenterImpl presenter, final BinderSignatureElement element, Interactor.Callback<Void> callback) {
        this.presenter = presenter;
        this.element = element;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("ImagePagePresenter", "signElementOffline - onCompleted() called with: response = {}", response);
        // The view is read once into a local; a null view only skips the reload, and the callback
        // still completes.
        ImagePageView view = presenter.view;
        if (view != null) {
            view.loadResourceForElement(element.getId());
        }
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
