/*
 * Builds a BinderSignee from the signee_id in a SUCCESS response and completes the callback with
 * it. Other code types pass the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class SigneeFetchListener implements MxBinderSdk.OnResponseListener {
    /**
     * Read only for its page's object id, which the new signee takes on.
     */
    public final PageProfileInteractorImpl interactor;

    public final Interactor.Callback callback;

    public SigneeFetchListener(PageProfileInteractorImpl pageProfileInteractorImpl, Interactor.Callback callback) {
        this.interactor = pageProfileInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // Stays null when SUCCESS arrives without datas, so onCompleted can receive null.
        EntityBase entityBase = null;
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                String stringValueWithKey = datas.stringValueWithKey("signee_id");
                // A new BinderSignee is built for each response, holding only the id and the
                // page's object id. This listener does not store it anywhere.
                entityBase = new BinderSignee();
                entityBase.setId(stringValueWithKey);
                entityBase.setObjectId(this.interactor.page.getObjectId());
            }
            if (this.callback != null) {
                this.callback.onCompleted(entityBase);
            }
        } else if (this.callback != null) {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
