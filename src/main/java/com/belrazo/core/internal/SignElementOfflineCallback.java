/*
 * Chains the second step of offline signing. Once the preceding assignment completes, it calls the
 * interactor's signElement with the element, the default signee id and the stored owner and
 * resource ids, wrapping itself in a SignElementCallback2 that finishes the flow. An error at this
 * step goes straight to the outer presenter's handleError with the final callback.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SignElementOfflineCallback implements Interactor.Callback<Void>
{
    /**
     * Not sent with signElement; SignElementCallback2 uses it to reload the element's resource
     * after signing succeeds.
     */
    public final String elementId;
    public final BinderSignatureElement element;
    public final String ownerId;
    public final SignatureElementCreateCallback presenter;
    public final String resourceId;

    public SignElementOfflineCallback(SignatureElementCreateCallback presenter, BinderSignatureElement binderSignatureElement, String ownerId, String resourceId, String elementId) {
        this.presenter = presenter;
        this.element = binderSignatureElement;
        this.ownerId = ownerId;
        this.resourceId = resourceId;
        this.elementId = elementId;
    }

    public void onCompleted(Void response) {
        Log.i("ImagePagePresenter", "assignSignatureElementTo() - onCompleted() called with: response = {}", response);
        this.presenter.presenter.interactor.signElement(this.element, this.presenter.defaultSigneeId, this.ownerId, this.resourceId, new SignElementCallback2(this));
    }

    public void onError(int errCode, String errString) {
        Log.e("ImagePagePresenter", "assignSignatureElementTo() - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errCode), errString);
        this.presenter.presenter.handleError(errString, errCode, this.presenter.callback);
    }
}
