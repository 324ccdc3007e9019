/*
 * Response listener that sets a BinderSignee's id from the "signee_id" value of a successful
 * response. It also ties the signee to the page held by the PageProfileInteractorImpl by copying
 * that page's object id onto it.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

public final class SigneeIdResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final PageProfileInteractorImpl interactor;
    public final BinderSignee signee;

    public SigneeIdResponseListener2(PageProfileInteractorImpl pageProfileInteractor, BinderSignee binderSignee) {
        this.interactor = pageProfileInteractor;
        this.signee = binderSignee;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        // A non-success response leaves the signee unchanged and writes no log.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                this.signee.setId(data.stringValueWithKey("signee_id"));
                // The object id is read from the interactor's page when the response arrives, not
                // when the listener was built.
                this.signee.setObjectId(this.interactor.page.getObjectId());
                return;
            }

            // Reached only for a success with no data payload; the signee keeps its previous id.
            Log.w("PageProfileInteractorImpl", "onResponse: no data!");
        }
    }
}
