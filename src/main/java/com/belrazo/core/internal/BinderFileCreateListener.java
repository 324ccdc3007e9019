/*
 * Turns the server's reply to a file-create request into a BinderFile for an Interactor callback.
 * On success the new file holds only two fields: the id the server returned under "file_id" and
 * the object id given at construction. On failure the server's error code and description are
 * passed on, and a null callback makes both paths do nothing.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BinderFileCreateListener implements MxBinderSdk.OnResponseListener {
    public final String objectId;
    public final Interactor.Callback callback;

    public BinderFileCreateListener(String str, Interactor.Callback callback2) {
        this.objectId = str;
        this.callback = callback2;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        // The response is read without a null check, so it must never be null.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            BinderFile binderFile = new BinderFile();
            binderFile.setId(response.getDatas().stringValueWithKey("file_id"));
            binderFile.setObjectId(this.objectId);
            Interactor.Callback callback2 = this.callback;
            if (callback2 != null) {
                callback2.onCompleted(binderFile);
                return;
            }
            return;
        }
        Interactor.Callback callback3 = this.callback;
        if (callback3 != null) {
            callback3.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
