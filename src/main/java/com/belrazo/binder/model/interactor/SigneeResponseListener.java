/*
 * Turns the SDK response that carries a new signee id into a BinderSignee for the caller. On a
 * SUCCESS code type it builds a signee with the id read from the "signee_id" key and the object id
 * of the interactor's page, then completes the callback with it; any other code type sends the
 * error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class SigneeResponseListener implements MxBinderSdk.OnResponseListener {

    public final PageProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public SigneeResponseListener(PageProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            BinderSignee newSignee = null;
            // Without response data the callback still completes, with a null signee instead of an
            // error.
            if (datas != null) {
                String signeeId = datas.stringValueWithKey("signee_id");
                newSignee = new BinderSignee();
                newSignee.setId(signeeId);
                // interactor.page is read when the response arrives, so its object id at that
                // moment is used.
                newSignee.setObjectId(interactor.page.getObjectId());
            }

            if (callback != null) {
                callback.onCompleted(newSignee);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
