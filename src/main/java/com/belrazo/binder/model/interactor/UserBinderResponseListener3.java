/*
 * Builds a UserBinder entity from a successful response's "id", owned by the current SDK user, and
 * hands it to the callback. Failures pass the response's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class UserBinderResponseListener3
        implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserBinderResponseListener3(UserBindersInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jResponse, String requestId) {
        UserBindersInteractorImpl interactor = this.interactor;
        Interactor.Callback callback = this.callback;
        if (jResponse.getCodeType() == ResponseCodeType.SUCCESS) {
            // Stays null when the response has no payload, so a success can be reported as
            // onCompleted(null).
            EntityBase entity = null;
            JsonResponseData dtObj = jResponse.getDatas();
            if (dtObj != null) {
                // A new entity is created on every success and nothing is stored on the
                // interactor. A missing id is passed to the factory as returned.
                String entryId = dtObj.stringValueWithKey("id");
                entity = UserBinderFactory
                        .createWithId(entryId);
                // The owner is the signed-in user, taken from the interactor's SDK at the time of
                // the response.
                entity.setObjectId(interactor.binderSdk
                        .getUserId());
            }
            if (callback != null) {
                callback.onCompleted(entity);
            }
        } else {
            if (callback != null) {
                callback.onError(jResponse.getErrorCode(), jResponse.getErrorDescription());
            }
        }
    }
}
