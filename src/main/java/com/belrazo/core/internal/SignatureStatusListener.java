/*
 * Only logs the outcome of a set-sign-status request and notifies no callback: a SUCCESS code type
 * gives an info line, and any other gives an error line with the response's code and description.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class SignatureStatusListener implements MxBinderSdk.OnResponseListener
{
    public void onResponse(JsonResponse response, String reqId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Log.i("SignatureFile", "setSignStatus: completed");
        }
        else {
            Log.e("SignatureFile", "setSignStatus: errorCode={}, errorMsg={}", Integer.valueOf(response.getErrorCode()), response.getErrorDescription());
        }
    }
}
