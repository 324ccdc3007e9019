/*
 * Reads the plan_pack_info string from a SUCCESS response, logs it and parses it into a JSONObject
 * for onCompleted. A failed response passes its error code and description to onError instead.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlanPackageListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public PlanPackageListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Stays null when datas is missing or parsing fails, and that null is what onCompleted
            // then receives.
            JSONObject jSONObject = null;
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                String stringValueWithKey = datas.stringValueWithKey("plan_pack_info");
                Object[] objArr = new Object[1];
                objArr[0] = stringValueWithKey;
                // Logs the raw string before parsing, so the text that failed to parse can still
                // be seen.
                Log.i("MyProfileInteractorImpl", "fetchPlanPackage(), strPackInfo={}", objArr);
                try {
                    jSONObject = new JSONObject(stringValueWithKey);
                } catch (JSONException e) {
                    // A parse error is printed and swallowed; the request is still reported as
                    // completed.
                    e.printStackTrace();
                }
            }
            if (this.callback != null) {
                this.callback.onCompleted(jSONObject);
            }
            // Returning here keeps the error callback below from firing after a success.
            return;
        }
        if (this.callback != null) {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
