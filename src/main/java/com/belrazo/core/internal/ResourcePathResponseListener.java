/*
 * Reads resource_path from the properties object of a successful SDK response and hands it to an
 * interactor callback, or passes on the error code and description on failure.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class ResourcePathResponseListener implements MxBinderSdk.OnResponseListener
{
    public final Interactor.Callback callback;

    public ResourcePathResponseListener(final Interactor.Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onResponse(final JsonResponse response, final String requestTag)
    {
        final String resourcePath;

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            final JsonResponseData responseData = response.getDatas();
            // A missing data block or properties object still counts as success and reports a null
            // path.
            final JsonResponseData properties = responseData != null ? responseData.dataWithKey("properties") : null;
            resourcePath = properties != null
                         ? properties.stringValueWithKey("resource_path")
                         : null;

            // A null callback makes both outcomes silent.
            if (callback != null) {
                callback.onCompleted(resourcePath);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
