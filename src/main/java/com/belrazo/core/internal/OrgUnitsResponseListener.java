package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BizGroupUnit;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;

/**
 * Answer to BizGroupUnit.getSubUnits: each listed "org_units" entry becomes a unit of the same org
 * (the parent's object id) in the parent's subUnits list, unless the list already holds that id.
 * Failures leave the list as it was.
 */
public final class OrgUnitsResponseListener implements MxBinderSdk.OnResponseListener {
    public final BizGroupUnit unit;

    public OrgUnitsResponseListener(BizGroupUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
            return;
        }
        JsonResponseData data = response.getDatas();
        List<JsonResponseData> units = data == null ? null : data.datasWithKey("org_units");
        if (units == null) {
            return;
        }
        for (JsonResponseData item : units) {
            String id = item.stringValueWithKey("id");
            boolean known = false;
            for (BizGroupUnit sub : unit.subUnits) {
                if (id != null && id.equals(sub.getId())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                BizGroupUnit sub = new BizGroupUnit();
                sub.setObjectId(unit.getObjectId());
                sub.setId(id);
                unit.subUnits.add(sub);
            }
        }
    }
}
