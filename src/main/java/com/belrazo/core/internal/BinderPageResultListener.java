/*
 * Response listener that records on a BinderPageElement whether the server reported the requested
 * resource as found.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class BinderPageResultListener implements MxBinderSdk.OnResponseListener {
    public final BinderPageElement element;

    public BinderPageResultListener(BinderPageElement binderPageElement) {
        this.element = binderPageElement;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // Non-success responses are ignored, leaving resourceFound at whatever value it already
        // held.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                // Reads the boolean stored under the "result" key; a success with no data payload
                // also leaves the flag untouched.
                element.resourceFound = datas.boolValueWithKey("result");
            }
        }
    }
}
