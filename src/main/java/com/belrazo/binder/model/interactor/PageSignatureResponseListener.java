/*
 * Chains a signature step: when the first request succeeds, it hands the element, binder id and
 * callback to one of two interactor update methods chosen by the alternate flag; a failure goes
 * straight to the callback's onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class PageSignatureResponseListener implements MxBinderSdk.OnResponseListener {
    public final PageProfileInteractorImpl interactor;
    /**
     * True selects updateSignatureElementOffline2, false selects sendSignatureElementUpdate.
     */
    public final boolean alternate;
    public final BinderSignatureElement element;
    public final String binderId;
    public final Interactor.Callback callback;

    public PageSignatureResponseListener(PageProfileInteractorImpl interactor, boolean alternate,
                                  BinderSignatureElement element, String binderId, Interactor.Callback callback) {
        this.interactor = interactor;
        this.alternate = alternate;
        this.element = element;
        this.binderId = binderId;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (alternate) {
                // isLocalSigned() is read when the response arrives, not when the listener was
                // built, and the callback is passed on so the follow-up call reports the final
                // outcome.
                interactor.updateSignatureElementOffline2(element, binderId, element.isLocalSigned(), callback);
            } else {
                interactor.sendSignatureElementUpdate(element, binderId, element.isLocalSigned(), callback);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
