/*
 * Response listener for page rotation: it does nothing on success, and for any other code type it
 * logs the error code and description as an error.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class RotatePageResponseListener implements MxBinderSdk.OnResponseListener {
    @Override
    public void onResponse(JsonResponse jsonResponse, String s1) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            return;
        }
        Log.e("BinderFileFolderInteractorImpl", "rotatePage(), errorCode={}, message={}", jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
    }
}
