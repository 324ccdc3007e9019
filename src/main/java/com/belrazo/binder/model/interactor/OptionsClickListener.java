/*
 * Turns a successful response's "item_id" into a BinderReference tied to the interactor's binder
 * object and hands it to the callback. Errors pass the response's code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import app.text.StringChecks;

public final class OptionsClickListener implements MxBinderSdk.OnResponseListener {
    public final BinderFlowInteractorImpl interactor;
    public final Interactor.Callback callback;

    public OptionsClickListener(BinderFlowInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jResponse, String requestId) {
        BinderFlowInteractorImpl interactor = this.interactor;
        Interactor.Callback callback = this.callback;
        // Only SUCCESS and ERROR are handled; any other code type reaches neither callback method.
        ResponseCodeType code = jResponse.getCodeType();
        if (code == ResponseCodeType.SUCCESS) {
            // Stays null when the payload is missing or item_id is empty, so a success can be
            // delivered as onCompleted(null).
            EntityBase reference = null;
            JsonResponseData dtObj = jResponse.getDatas();
            if (dtObj != null) {
                String id = dtObj.stringValueWithKey("item_id");
                Log.d("BinderFlowInteractorImpl", "handleUploadResourceResponse(), id={}", id);
                // An id that StringChecks.isEmpty rejects leaves no reference to report.
                if (!StringChecks.isEmpty(id)) {
                    reference = new BinderReference();
                    reference.setId(id);
                    // The new reference takes its object id from interactor.binderObject, not from
                    // the SDK user.
                    reference.setObjectId(interactor.binderObject.getObjectId());
                }
            }
            if (callback != null) {
                callback.onCompleted(reference);
            }
        } else if (code == ResponseCodeType.ERROR) {
            // Callback to client
            if (callback != null) {
                callback.onError(jResponse.getErrorCode(), jResponse.getErrorDescription());
            }
        }
    }
};
