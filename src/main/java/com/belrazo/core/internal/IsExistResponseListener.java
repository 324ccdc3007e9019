/*
 * Reduces a response to a boolean for a callback. On success it reads the "is_exist" flag from the
 * data. For any other code type it forwards the error code and description to onError. If the
 * callback is null, the response is dropped in both cases.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

/**
 * A {@link MxBinderSdk.OnResponseListener} implementation for handling the is_exist response
 */
public final class IsExistResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback<Boolean> callback;

    public IsExistResponseListener(final Interactor.Callback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The flag defaults to false, so a successful response with no data reports that the
            // item does not exist instead of failing.
            boolean isExist = false;
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                isExist = datas.boolValueWithKey("is_exist");
            }
            if (callback != null) {
                callback.onCompleted(isExist);
            }
        } else {
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }
}
