/*
 * Fetches the password rule: on success the callback receives the nested "rule" object from the
 * response data, and on failure the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

public final class PasswordRuleListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public PasswordRuleListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        // Every response is logged before it is inspected.
        Log.i("LoginInteractorImpl", "getPasswordRule(), response={}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                // Only the "rule" sub-object is passed on, not the whole data; when the response
                // has no data at all, a successful response calls no callback.
                data = data.dataWithKey("rule");
                if (callback != null) {
                    callback.onCompleted(data);
                }
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
