/*
 * Serves as the inner Interactor.Callback of a two-step operation, so the outer callback only
 * hears about the assignment or about why the check stopped it. The stored element is reused
 * unchanged for the assignment step.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.util.Log;

/**
 * Follow-up to a signee check. When the check completes, the signature element is assigned to the
 * signee it made, and the outer callback handles the result of that assignment.
 */
public final class SigneeCheckCallback implements Interactor.Callback {
    public final PageProfileInteractorImpl   interactor;
    public final Interactor.Callback         callback;
    public final BinderSignee                signee;
    public final BinderPageElement           element;

    public SigneeCheckCallback(PageProfileInteractorImpl interactor, BinderPageElement element, BinderSignee signee, Interactor.Callback callback) {
        this.interactor = interactor;
        this.element = element;
        this.signee = signee;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a BinderSignee or null; any other type throws ClassCastException
        // here.
        BinderSignee signee = (BinderSignee) result;
        Log.i("PageProfileInteractorImpl", "onCompleted");
        if (signee != null) {
            this.interactor.sendAssignSignatureElement(this.element, signee, this.callback);
        } else if (this.callback != null) {
            this.callback.onError(404, "no signee");
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // The error is logged, then forwarded with its original code and message.
        Log.e("PageProfileInteractorImpl", "onError: errorCode={}, message={}", Integer.valueOf(errorCode), errorMsg);
        if (this.callback != null) {
            this.callback.onError(errorCode, errorMsg);
        }
    }
}
