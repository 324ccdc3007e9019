/*
 * Converts a successful SDK response into a user-binder entity for the callback. The entity comes
 * from UserBinderFactory using the id in the response data and is tagged with the current user's
 * id from the interactor's binderSdk; failures go to onError with the response's code and
 * description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class UserBinderResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserBinderResponseListener2(UserBindersInteractorImpl _this, Interactor.Callback callback) {
        this.interactor = _this;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        EntityBase binder = null;
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = paramJsonResponse.getDatas();
            // When the response carries no data, onCompleted still fires, with null instead of an
            // entity.
            if (data != null) {
                binder = UserBinderFactory.createWithId(data.stringValueWithKey("id"));
                binder.setObjectId(interactor.binderSdk.getUserId());
            }
            if (this.callback != null) {
                this.callback.onCompleted(binder);
            }
        } else if (this.callback != null) {
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }
}
