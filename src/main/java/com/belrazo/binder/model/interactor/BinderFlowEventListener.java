/*
 * Handles two kinds of SDK replies for a binder flow subscription. onExecute reports the reply's
 * outcome to the request callback, with no payload on success. onResponse reads a list of named
 * events and turns each into a call on the flowCallback field of the shared
 * BinderFlowInteractorImpl. Event replies never reach the request callback, and flowCallback is
 * read once per event, so whatever value it holds at dispatch time is the one used.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;

public final class BinderFlowEventListener implements MxBinderSdk.OnSubscribeListener {
    public final Interactor.Callback callback;

    /**
     * Shared with the interactor that built this listener; only its flowCallback field is read
     * here.
     */
    public final BinderFlowInteractorImpl interactor;

    public BinderFlowEventListener(BinderFlowInteractorImpl binderFlowInteractorImpl, Interactor.Callback callback) {
        this.interactor = binderFlowInteractorImpl;
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnSubscribeListener
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnSubscribeListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        BinderFlowInteractorImpl binderFlowInteractorImpl = this.interactor;
        // Failed event replies are ignored silently, unlike onExecute, which forwards errors to
        // the callback.
        if (jsonResponse.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
            return;
        }
        JsonResponseData datas = jsonResponse.getDatas();
        if (datas == null || !datas.hasKey("event")) {
            return;
        }
        List<JsonResponseData> datasWithKey = datas.datasWithKey("event");
        if (datasWithKey == null) {
            return;
        }
        // Events are dispatched in list order and an unknown or missing name is skipped, so for
        // names FLOW_DELETED then FLOW_UPDATED the flow callback gets onBinderFlowDeleted then
        // onBinderFlowUpdated.
        for (JsonResponseData jsonResponseData : datasWithKey) {
            String stringValueWithKey = jsonResponseData.stringValueWithKey("name");
            if ("FLOW_UPDATED".equals(stringValueWithKey)) {
                BinderFlowInteractor.OnBinderFlowCallback onBinderFlowCallback = binderFlowInteractorImpl.flowCallback;
                if (onBinderFlowCallback != null) {
                    onBinderFlowCallback.onBinderFlowUpdated();
                }
            } else if ("FLOW_DELETED".equals(stringValueWithKey)) {
                BinderFlowInteractor.OnBinderFlowCallback onBinderFlowCallback2 = binderFlowInteractorImpl.flowCallback;
                if (onBinderFlowCallback2 != null) {
                    onBinderFlowCallback2.onBinderFlowDeleted();
                }
            } else if ("FLOW_SET_BOOKMARK_UPDATE".equals(stringValueWithKey)) {
                BinderFlowInteractor.OnBinderFlowCallback onBinderFlowCallback3 = binderFlowInteractorImpl.flowCallback;
                if (onBinderFlowCallback3 != null) {
                    onBinderFlowCallback3.onBinderFlowUpdated();
                }
            } else if ("FLOW_TODO_UPDATED".equals(stringValueWithKey)) {
                BinderFlowInteractor.OnBinderFlowCallback onBinderFlowCallback4 = binderFlowInteractorImpl.flowCallback;
                if (onBinderFlowCallback4 != null) {
                    onBinderFlowCallback4.onFlowTodoUpdated();
                }
            }
        }
    }
}
