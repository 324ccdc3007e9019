/*
 * Builds a UserCategory entity from a successful response's "category_id", owned by the current
 * SDK user, and passes it to the callback. Any other code type sends the response's error code and
 * description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class UserCategoryResponseListener implements
        MxBinderSdk.OnResponseListener {

    public final UserCategoriesInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserCategoryResponseListener(UserCategoriesInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jResponse, String requestId) {
        UserCategoriesInteractorImpl interactor = this.interactor;
        Interactor.Callback callback = this.callback;
        if (jResponse.getCodeType() == ResponseCodeType.SUCCESS) {
            // Remains null when the payload is absent, in which case success is reported as
            // onCompleted(null).
            EntityBase entity = null;
            JsonResponseData dtObj = jResponse.getDatas();
            if (dtObj != null) {
                // The id is used as read; a fresh entity is made on every success, and nothing is
                // cached on the interactor.
                String entryId = dtObj.stringValueWithKey("category_id");
                entity = new UserCategory();
                entity.setId(entryId);
                // Ownership comes from the interactor's SDK user id, read when the response
                // arrives.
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
