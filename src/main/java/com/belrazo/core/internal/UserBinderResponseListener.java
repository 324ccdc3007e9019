/*
 * Turns an SDK response into a user binder for a meeting-end callback. On success it builds a
 * UserBinder from the response id and the current user id; on failure it passes on the error code
 * and description.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.internal.MxSessionManager;

public final class UserBinderResponseListener implements MxBinderSdk.OnResponseListener
{
    public final MxSessionManager manager;
    public final MeetEndInteractorCallback callback;

    public UserBinderResponseListener(final MxSessionManager manager, final MeetEndInteractorCallback callback)
    {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String tag)
    {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            final JsonResponseData responseData = jsonResponse.getDatas();
            // A success with no data block still calls onCompleted, but with a null binder, so the
            // callback must accept null.
            EntityBase binder = null;
            if (responseData != null) {
                binder = new UserBinder();
                binder.setId(responseData.stringValueWithKey("id"));
                binder.setObjectId(manager.binderSdk.getUserId());
            }
            callback.onCompleted(binder);
        } else {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
