/*
 * Reports the result of a checklist item request. On SUCCESS it builds a BinderChecklist from the
 * response's item_id, tied to the interactor's flow, and completes with it; otherwise it passes
 * the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class ChecklistItemResponseListener implements MxBinderSdk.OnResponseListener {
    /**
     * Provides the flow whose object id is assigned to each new checklist.
     */
    public final BinderFlowInteractorImpl interactor;
    public final Interactor.Callback callback;

    public ChecklistItemResponseListener(BinderFlowInteractorImpl binderFlowInteractorImpl, Interactor.Callback callback) {
        this.interactor = binderFlowInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            // Declared as EntityBase so both branches can assign it; a success response without
            // data completes with null rather than an entity.
            EntityBase checklist;
            if (datas != null) {
                String itemId = datas.stringValueWithKey("item_id");
                checklist = new BinderChecklist();
                // Only the id is read from the response; no other field of the item is filled in
                // here.
                checklist.setId(itemId);
                checklist.setObjectId(this.interactor.flow.getObjectId());
            } else {
                checklist = null;
            }
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(checklist);
            }
        } else {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }
}
