package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

/**
 * Answer to BinderFlowInteractorImpl.uploadFile (FLOW_UPLOAD_ATTACHMENT): success completes with
 * the reference of the returned id, a BinderReference as the upload's callback takes it; a success
 * without an id completes with null.
 */
public final class UploadResourceResponseListener implements MxBinderSdk.OnResponseListener {
    public final BinderFlowInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UploadResourceResponseListener(BinderFlowInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
            return;
        }
        BinderReference reference = null;
        JsonResponseData data = response.getDatas();
        String referenceId = data == null ? null : data.stringValueWithKey("id");
        if (referenceId != null && !referenceId.isEmpty()) {
            reference = new BinderReference();
            reference.setId(referenceId);
            reference.setObjectId(interactor.flow.getObjectId());
        }
        if (callback != null) {
            callback.onCompleted(reference);
        }
    }
}
