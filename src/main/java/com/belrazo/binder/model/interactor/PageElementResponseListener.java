/*
 * Resolves the page element named by item_id in a successful response and hands it to the
 * callback. The interactor's elements map is consulted first so a known element is returned as the
 * same instance; otherwise a new BinderPageElement is built with that id and the page's object id.
 * Errors go to onError with the response's code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PageElementResponseListener implements MxBinderSdk.OnResponseListener {
    public final PageProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public PageElementResponseListener(PageProfileInteractorImpl _this, Interactor.Callback callback) {
        this.interactor = _this;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        BinderPageElement element = null;
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = paramJsonResponse.getDatas();
            if (data != null) {
                String id = data.stringValueWithKey("item_id");
                element = (BinderPageElement) this.interactor.elements.get(id);
                // A newly built element is not stored in elements, so two responses for the same
                // unknown id produce two separate instances.
                if (element == null) {
                    element = new BinderPageElement();
                    element.setId(id);
                    element.setObjectId(this.interactor.page.getObjectId());
                }
            }
            // Without response data, onCompleted receives null.
            if (this.callback != null) {
                this.callback.onCompleted(element);
            }
        } else if (this.callback != null) {
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }
}
