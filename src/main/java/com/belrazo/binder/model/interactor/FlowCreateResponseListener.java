/*
 * Reports the result of a flow create request as a BinderFlow whose id is the reply's flow_id and
 * whose objectId comes from the binder held by the shared BinderInteractorImpl; failures go to
 * onError with the reply's code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class FlowCreateResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public final BinderInteractorImpl interactor;

    public FlowCreateResponseListener(BinderInteractorImpl binderInteractorImpl, Interactor.Callback callback) {
        this.interactor = binderInteractorImpl;
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        BinderFlow binderFlow;
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            // A successful reply without data still completes, but with a null flow, so callers
            // must handle a null result.
            if (datas != null) {
                String stringValueWithKey = datas.stringValueWithKey("flow_id");
                binderFlow = new BinderFlow();
                binderFlow.setId(stringValueWithKey);
                // The interactor's binder must be set before the reply arrives, since its object
                // id is read here.
                binderFlow.setObjectId(this.interactor.binder.getObjectId());
            } else {
                binderFlow = null;
            }
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(binderFlow);
                return;
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
