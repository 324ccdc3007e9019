package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds user-level entities from the boards array of a response. Each item's id goes through
 * UserBinderFactory.createWithId, and the result is stamped with the interactor's SDK user id as
 * object id. The entities are collected in response order and passed to the callback. A
 * non-success code reports the error code and description instead.
 */
public final class UserCategoriesResponseListener2
        implements MxBinderSdk.OnResponseListener {
    public final UserCategoriesInteractorImpl interactor;

    public final Interactor.Callback callback;

    public UserCategoriesResponseListener2(UserCategoriesInteractorImpl UserCategoriesInteractorImpl,
                                         Interactor.Callback callback) {
        this.interactor = UserCategoriesInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Starts empty, so a missing data block or boards key completes with an empty list
            // rather than an error.
            List arrayList = new ArrayList();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> array;
                array = datas.datasWithKey("boards");
                if (array != null) {
                    for (JsonResponseData data : array) {
                        EntityBase createWithId = UserBinderFactory.createWithId(data.stringValueWithKey("id"));
                        // The factory result is dereferenced directly, so a null result for any id
                        // would throw before the callback runs.
                        createWithId.setObjectId(interactor.binderSdk.getUserId());
                        arrayList.add(createWithId);
                    }
                }
            }
            // Called once, after all items are built. A partial list is never delivered.
            if (callback != null) {
                callback.onCompleted(arrayList);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
