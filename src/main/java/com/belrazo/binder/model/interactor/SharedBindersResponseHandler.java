/*
 * Turns the reply to a shared-binders query for a member into entity objects. On success, each
 * entry under "boards" is built through UserBinderFactory.createWithId from its id and stamped
 * with the profile user's id as its object id, and the list goes to onCompleted. Any other code
 * type forwards the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class SharedBindersResponseHandler implements MxBinderSdk.OnResponseListener {

    public final MemberProfileInteractorImpl profileInteractor;
    public final Interactor.Callback callback;

    public SharedBindersResponseHandler(MemberProfileInteractorImpl memberProfileInteractor,
        Interactor.Callback callback) {
        this.profileInteractor = memberProfileInteractor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        Log.i("MemberProfileInteractorImpl", "fetchSharedBinders(), response={}", jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            ArrayList arrayList = new ArrayList();
            List<JsonResponseData> datasWithKey = datas.datasWithKey("boards");
            if (datasWithKey != null) {
                for (JsonResponseData jsonResponseData : datasWithKey) {
                    EntityBase createWithId = UserBinderFactory.createWithId(
                        jsonResponseData.stringValueWithKey("id"));
                    // The object id comes from the profile interactor's user rather than from the
                    // board entry, so every board in the list carries the same object id.
                    createWithId.setObjectId(this.profileInteractor.mUserObject.getUserId());
                    arrayList.add(createWithId);
                }
                // Reached after the whole list is built, so an empty "boards" array still yields
                // onCompleted with an empty list.
                Interactor.Callback callback = this.callback;
                if (callback != null) {
                    callback.onCompleted(arrayList);
                    return;
                }
                return;
            }
            return;
        }
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
