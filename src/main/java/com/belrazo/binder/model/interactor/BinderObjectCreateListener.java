/*
 * Reports the result of a create request: on success the board_id in the reply becomes the
 * objectId of a new BinderObject passed to onCompleted, and on failure the error code and
 * description go to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class BinderObjectCreateListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public BinderObjectCreateListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            // A successful reply without data returns without calling the callback at all, whereas
            // FlowCreateResponseListener completes with null in the same case.
            if (datas != null) {
                String stringValueWithKey = datas.stringValueWithKey("board_id");
                BinderObject binderObject = new BinderObject();
                // Only the object id is set; every other field of the BinderObject keeps its
                // default.
                binderObject.setObjectId(stringValueWithKey);
                Interactor.Callback callback = this.callback;
                if (callback != null) {
                    callback.onCompleted(binderObject);
                    return;
                }
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
