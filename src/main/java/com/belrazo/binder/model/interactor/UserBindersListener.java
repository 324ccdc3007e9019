/*
 * Lists the user's binders: each entry under "boards" becomes a binder from UserBinderFactory,
 * owned by the current user's id, and the whole list goes to the callback; failures report the
 * error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class UserBindersListener implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl impl;
    public final Interactor.Callback callback;

    public UserBindersListener(UserBindersInteractorImpl impl, Interactor.Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<EntityBase> result = new ArrayList<>();
            JsonResponseData responseData = response.getDatas();
            List<JsonResponseData> data = responseData.datasWithKey("boards");
            // A missing "boards" key still completes, with an empty list.
            if (data != null) {
                for (JsonResponseData objectData : data) {
                    String binderId = objectData.stringValueWithKey("id");
                    // Example: boards [{id:"x"},{id:"y"}] give two binders, "x" then "y", in
                    // response order, each with the user's id as object id.
                    EntityBase binder = UserBinderFactory.createWithId(binderId);
                    binder.setObjectId(impl.binderSdk.getUserId());
                    result.add(binder);
                }
            }
            if (callback != null) {
                // The list is always non-null on success, even when empty.
                callback.onCompleted(result);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
