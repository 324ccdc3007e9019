/*
 * Looks up a single user binder: on success the response's "id" becomes a binder built by
 * UserBinderFactory and owned by the current user's id, and that binder, or null, is handed to the
 * callback.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class UserBinderLookupListener implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl impl;
    public final Interactor.Callback callback;

    public UserBinderLookupListener(UserBindersInteractorImpl impl, Interactor.Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            EntityBase binder = null;
            JsonResponseData responseData = response.getDatas();
            if (responseData != null) {
                String binderId = responseData.stringValueWithKey("id");
                // Example: data with id "b1" yields a binder with id "b1"; a missing or empty id
                // completes with null instead.
                if (!StringChecks.isEmpty(binderId)) {
                    binder = UserBinderFactory.createWithId(binderId);
                    // The object id is the signed-in user's id from the SDK, not a binder id.
                    binder.setObjectId(impl.binderSdk.getUserId());
                }
            }

            if (callback != null) {
                callback.onCompleted(binder);
            }
        } else {
            // Failures forward the response's error code and description.
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
