/*
 * Reads a file path from a successful server reply and hands it to the callback. The path is taken
 * from the string under file_path inside the properties object of the response data. Failures pass
 * on the error code and description instead.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class FilePathResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public FilePathResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String traceId) {
        if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Stays null if the response has no data, the data has no properties, or properties
            // lacks file_path. For example, a reply whose data holds only other keys completes the
            // callback with null rather than failing.
            String pathString = null;
            JsonResponseData dataPackage = response.getDatas();
            if(dataPackage != null) {
                JsonResponseData propertyPackage = dataPackage.dataWithKey("properties");
                if(propertyPackage != null) {
                    pathString = propertyPackage.stringValueWithKey("file_path");
                }
            }

            // A found path and a null path both complete the callback. The callback must check for
            // null itself.
            if(this.callback != null) {
                this.callback.onCompleted(pathString);
            }
        } else if(this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }

    }
}
