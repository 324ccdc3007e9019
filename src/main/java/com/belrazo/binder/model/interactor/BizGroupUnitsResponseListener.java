/*
 * Handles the reply to an org-units request by adding each unit id not seen before to the
 * interactor's shared cache, then hands the caller a list of everything in that cache. Units
 * already cached are left in place, so repeated replies never replace entities other code may
 * already hold.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BizGroupUnit;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class BizGroupUnitsResponseListener implements MxBinderSdk.OnResponseListener {
    public final BizGroupInteractorImpl impl;
    public final Interactor.Callback callback;

    public BizGroupUnitsResponseListener(BizGroupInteractorImpl impl, Interactor.Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String reqId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData responseData = response.getDatas();
            if (responseData != null) {
                List<JsonResponseData> datas = responseData.datasWithKey("org_units");
                if (datas != null) {
                    // Cache every unit not seen before
                    for (JsonResponseData data : datas) {
                        String id = data.stringValueWithKey("id");
                        if (impl.cache.get(id) == null) {
                            BizGroupUnit unit = new BizGroupUnit();
                            // Each new unit is tagged with the current profile's org id, not with
                            // a value taken from the reply.
                            unit.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
                            unit.setId(id);
                            impl.cache.put(id, unit);
                        }
                    }
                }
            }
            if (callback != null) {
                // The result is a snapshot of the whole cache, including units from earlier
                // replies, so a success with no org_units data still reports what is cached.
                callback.onCompleted(new ArrayList<BizGroupUnit>(BizGroupUnitsResponseListener.this.impl.cache.values()));
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
