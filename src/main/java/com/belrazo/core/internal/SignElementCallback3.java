/*
 * Finishes a signature action on an image page. On success it asks the presenter's view, if one is
 * attached, to load resources for the signed element, then completes the caller's callback with
 * null. On error it logs and passes the message, code and callback to the presenter's handleError.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.binder.ui.page.image.ImagePageView;
import com.belrazo.util.Log;

public final class SignElementCallback3 implements Interactor.Callback {
    public final BinderSignatureElement element;

    public final Interactor.Callback callback;

    public final ImagePagePresenterImpl presenter;

    public SignElementCallback3(ImagePagePresenterImpl presenter,
            BinderSignatureElement element, Interactor.Callback callback) {
        this.presenter = presenter;
        this.element = element;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object response) {
        String elementId;
        Log.i("ImagePagePresenter", "signElement - onCompleted() called with: response = {}", response);
        ImagePageView view = presenter.view;
        // With no view attached, resource loading is skipped but the caller is still notified.
        if (view != null) {
            elementId = element.getId();
            view.loadResourceForElement(elementId);
        }
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ImagePagePresenter", "signElement - onError() called with: errorCode = {}, message = {}",
                errorCode, message);
        // The callback is passed on even when it is null; any notification of the caller depends
        // on handleError.
        presenter.handleError(message, errorCode, callback);
    }
}
