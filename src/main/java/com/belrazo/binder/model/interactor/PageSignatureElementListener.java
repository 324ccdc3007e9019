/*
 * Turns the reply to a page signature element request into a BinderSignatureElement for the
 * caller. The element's id comes from the reply's element_id field and its object id from the
 * interactor's page. The interactor's page must therefore be set before a successful reply with
 * data arrives.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PageSignatureElementListener implements MxBinderSdk.OnResponseListener {

    public final PageProfileInteractorImpl interactor;

    public final Interactor.Callback callback;

    public PageSignatureElementListener(PageProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            EntityBase item = null;
            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            if (jsonResponseData != null) {
                String elementId = jsonResponseData.stringValueWithKey("element_id");
                item = new BinderSignatureElement();
                item.setId(elementId);
                item.setObjectId(interactor.page.getObjectId());
            }

            // A successful reply with no data still completes, but with a null item, so callers
            // must expect a null result on success.
            if (callback != null) {
                callback.onCompleted(item);
            }
        } else {
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }
}
