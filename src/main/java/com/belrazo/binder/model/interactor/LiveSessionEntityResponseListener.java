/*
 * Turns the reply to a live-session lookup into a binder entity for a SessionDiffCallback. On
 * success the binder is built from the reply's id and takes the SDK's user id as object id. On
 * failure the error code and description go to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class LiveSessionEntityResponseListener implements MxBinderSdk.OnResponseListener {

    public final LiveSessionInteractorImpl interactor;
    public final SessionDiffCallback callback;

    public LiveSessionEntityResponseListener(LiveSessionInteractorImpl liveSessionInteractorImpl,
                                             SessionDiffCallback callback) {
        interactor = liveSessionInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // Stays null when a successful reply has no data, so onCompleted can receive null.
        EntityBase binder = null;
        if (jsonResponse.getCodeType() == ResponseCodeType.SUCCESS) {
            JsonResponseData data = jsonResponse.getDatas();
            if (data != null) {
                binder = UserBinderFactory.createWithId(data.stringValueWithKey("id"));
                // The object id comes from the SDK's user id, not from the reply.
                binder.setObjectId(this.interactor.binderSdk.getUserId());
            }
            callback.onCompleted(binder);
            return;
        }
        // The callback is used without a null check on both paths, so callers must pass one.
        callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
    }
}
