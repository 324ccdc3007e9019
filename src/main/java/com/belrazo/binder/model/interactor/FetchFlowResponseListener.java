/*
 * Builds a BinderFlow from the reply to a flow request and hands it to the callback, while
 * failures go to onError with the response's code and description. The flow's object id is taken
 * from the binder held by the passed interactor, so that binder must be set before the reply
 * arrives.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import app.text.StringChecks;

/**
 * 请求Flow的应答包监听器。
 *
 */
public final class FetchFlowResponseListener implements MxBinderSdk.OnResponseListener {
    public final BinderInteractorImpl interactor;
    public final Interactor.Callback  callback;

    public FetchFlowResponseListener(BinderInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        Log.i("BinderInteractorImpl", "fetchFlow: response={}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Stays null on success when the reply has no data or its flow_id is empty, so callers
            // must treat a null flow as a successful result.
            BinderFlow flow = null;
            JsonResponseData data = response.getDatas();
            if (data != null) {
                String flowId = data.stringValueWithKey("flow_id");
                if (!StringChecks.isEmpty(flowId)) {
                    flow = new BinderFlow();
                    flow.setId(flowId);
                    flow.setObjectId(this.interactor.binder.getObjectId());
                }
            }
            if (this.callback != null) {
                this.callback.onCompleted(flow);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
