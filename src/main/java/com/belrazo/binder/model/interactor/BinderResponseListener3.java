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

public final class BinderResponseListener3 implements MxBinderSdk.OnResponseListener {
    public final BinderInteractorImpl interactor;
    public final Interactor.Callback callback;

    public BinderResponseListener3(BinderInteractorImpl this_, Interactor.Callback callback) {
        this.interactor = this_;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String content) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData responseData = response.getDatas();
            EntityBase userBinder = null;
            // When the response carries no data, onCompleted still fires, with null instead of an
            // entity.
            if (responseData != null) {
                userBinder = UserBinderFactory.createWithId(responseData.stringValueWithKey("id"));
                userBinder.setObjectId(this.interactor.binderSdk.getUserId());
            }

            if (this.callback != null) {
                this.callback.onCompleted(userBinder);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
