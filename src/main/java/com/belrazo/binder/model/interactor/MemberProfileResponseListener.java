/*
 * Answers a member profile request. On success it builds a user entity from the response "id"
 * through UserBinderFactory, stamps it with the interactor's user id as its object id and passes
 * it to the callback. Any non-success code type reports the error code and description instead.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class MemberProfileResponseListener implements MxBinderSdk.OnResponseListener {
    public final MemberProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public MemberProfileResponseListener(MemberProfileInteractorImpl interactor,
                                  Interactor.Callback callback){
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // The success branch reads datas without a null check, so success replies must carry data.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            EntityBase user = UserBinderFactory.createWithId(datas.stringValueWithKey("id"));
            // The object id comes from interactor.mUserObject, not from the response.
            user.setObjectId(interactor.mUserObject.getUserId());
            if (callback != null) {
                callback.onCompleted(user);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
