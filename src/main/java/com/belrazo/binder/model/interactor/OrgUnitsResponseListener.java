/*
 * Builds the organization's units from a successful response's org_units list and completes the
 * callback with them; a failed response forwards its error code and description. Each unit is a
 * BizGroupUnit carrying only its id and the current org id.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BizGroupUnit;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class OrgUnitsResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public OrgUnitsResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Left empty when the data or the list is missing, so a successful response with no
            // units completes with an empty list rather than null.
            ArrayList units = new ArrayList<>();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> unitDatas = datas.datasWithKey("org_units");
                if (unitDatas != null) {
                    for (JsonResponseData unitData : unitDatas) {
                        EntityBase unit = new BizGroupUnit();
                        // The org id is read from the MyProfileInteractorImpl singleton for each
                        // unit rather than passed into this listener.
                        unit.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
                        unit.setId(unitData.stringValueWithKey("id"));
                        units.add(unit);
                    }
                }
            }
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(units);
            }
        } else {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }
}
