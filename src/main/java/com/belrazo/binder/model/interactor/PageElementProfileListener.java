/*
 * Reports the result of a page element request as a BinderPageElement keyed by the reply's
 * item_id, reusing the element cached in the shared PageProfileInteractorImpl when there is one
 * and otherwise building a new one tagged with the page's object id.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PageElementProfileListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public final PageProfileInteractorImpl interactor;

    public PageElementProfileListener(PageProfileInteractorImpl pageProfileInteractorImpl, Interactor.Callback callback) {
        this.interactor = pageProfileInteractorImpl;
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        BinderPageElement binderPageElement;
        PageProfileInteractorImpl pageProfileInteractorImpl = this.interactor;
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                String stringValueWithKey = datas.stringValueWithKey("item_id");
                // A cache hit returns the stored instance itself, so the caller shares it with the
                // interactor; a miss builds an element that is not put into the elements map.
                binderPageElement = (BinderPageElement) pageProfileInteractorImpl.elements.get(stringValueWithKey);
                if (binderPageElement == null) {
                    BinderPageElement binderPageElement2 = new BinderPageElement();
                    binderPageElement2.setId(stringValueWithKey);
                    // The interactor's page must be set for this branch, since its object id is
                    // read.
                    binderPageElement2.setObjectId(pageProfileInteractorImpl.page.getObjectId());
                    binderPageElement = binderPageElement2;
                }
            } else {
                // A successful reply without data completes with null instead of an error.
                binderPageElement = null;
            }
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(binderPageElement);
                return;
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
