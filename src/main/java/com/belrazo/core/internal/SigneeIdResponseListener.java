/*
 * Fills in a BinderSignee from the server's reply to a signee request. On success, the signee
 * passed at construction is changed in place: its id comes from "signee_id" and its object id from
 * the interactor's page. A success without data only logs a warning, and a failed reply is ignored
 * with no one notified.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

public final class SigneeIdResponseListener implements MxBinderSdk.OnResponseListener {
    public final PageProfileInteractorImpl interactor;
    public final BinderSignee signee;

    public SigneeIdResponseListener(PageProfileInteractorImpl interactor2, BinderSignee signee2) {
        this.interactor = interactor2;
        this.signee = signee2;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                this.signee.setId(datas.stringValueWithKey("signee_id"));
                this.signee.setObjectId(this.interactor.page.getObjectId());
                return;
            }
            Log.w("PageProfileInteractorImpl", "onResponse: no data!");
        }
    }
}
