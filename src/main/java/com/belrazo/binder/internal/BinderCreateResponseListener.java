/*
 * Turns an SDK response into Interactor callback calls. On success it builds a UserBinder whose id
 * comes from the response data's "id" key and whose object id is the SDK's current user id, then
 * hands it to onCompleted. Any other response code passes the error code and description to
 * onError. A null callback means nothing is reported in either case.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class BinderCreateResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;
    public final MxBinderSdk sdk;

    public BinderCreateResponseListener(MxBinderSdk sdk, Interactor.Callback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String action) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            // Stays null when a successful response carries no data, so onCompleted can receive
            // null.
            EntityBase binder = null;
            if (datas != null) {
                binder = new UserBinder();
                binder.setId(datas.stringValueWithKey("id"));
                binder.setObjectId(sdk.getUserId());
            }

            if (callback != null) {
                callback.onCompleted(binder);
            }

        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
