/*
 * Finishes the offline signing flow started by SignElementOfflineCallback, reading all its values
 * through that object. On success it asks the image page view to load the element's resource and
 * then reports completion to the final callback. On error it passes the code and message to the
 * outer presenter's handleError with that callback.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePageView;
import com.belrazo.util.Log;

public final class SignElementCallback2 implements Interactor.Callback<Void>
{
    public final SignElementOfflineCallback signer;

    public SignElementCallback2(SignElementOfflineCallback signElementOfflineCallback) {
        this.signer = signElementOfflineCallback;
    }

    public void onCompleted(Void response) {
        Log.i("ImagePagePresenter", "signElementOffline - onCompleted() called with: response = {}", response);
        ImagePageView view = this.signer.presenter.presenter.view;
        // The reload is skipped when no view is attached or when the owner or resource id is null,
        // but completion is still reported.
        if (view != null && this.signer.ownerId != null && this.signer.resourceId != null) {
            view.loadResourceForElement(this.signer.elementId);
        }
        if (this.signer.presenter.callback != null) {
            this.signer.presenter.callback.onCompleted(null);
        }
    }

    public void onError(int errCode, String errString) {
        Log.e("ImagePagePresenter", "signElementOffline - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errCode), errString);
        this.signer.presenter.presenter.handleError(errString, errCode, this.signer.presenter.callback);
    }
}
