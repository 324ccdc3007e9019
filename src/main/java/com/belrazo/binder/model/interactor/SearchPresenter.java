/*
 * Resolves a search reply to at most one binder: on success the first entry of the boards array
 * becomes a binder entity owned by the SDK's user, and the callback completes with it, or with
 * null when the array is missing or empty.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;

public final class SearchPresenter implements MxBinderSdk.OnResponseListener {

    public final UserBindersInteractorImpl interactor;
    public final Interactor.Callback callback;

    public SearchPresenter(UserBindersInteractorImpl userBindersInteractorImpl, Interactor.Callback callback) {
        interactor = userBindersInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        EntityBase binder = null;
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Guards against both missing data and a missing boards array, so either case gives a
            // null result rather than an exception.
            List<JsonResponseData> list = jsonResponse.getDatas() == null ? null : jsonResponse.getDatas().datasWithKey("boards");
            if (list != null && !list.isEmpty()) {
                // Only the first board is used: a reply listing three boards completes with a
                // binder for the first id alone.
                JsonResponseData jsonResponseData = list.get(0);
                binder = UserBinderFactory.createWithId(jsonResponseData.stringValueWithKey("id"));
                binder.setObjectId(this.interactor.binderSdk.getUserId());
            }
            if (this.callback != null) {
                this.callback.onCompleted(binder);
            }
        } else if (this.callback != null) {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
