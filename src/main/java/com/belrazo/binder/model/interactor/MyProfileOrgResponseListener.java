/*
 * Completes a profile request only once the interactor holds an org id. On a SUCCESS code type
 * with an empty org id the callback is parked in the interactor's shared pendingList instead of
 * being called; with an org id present it completes with null, and any other code type goes
 * straight to onError.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class MyProfileOrgResponseListener implements MxBinderSdk.OnResponseListener {

    public final MyProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public MyProfileOrgResponseListener(MyProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // This listener never completes a parked callback itself, so a callback added to
            // pendingList hears back only through the interactor.
            if (StringChecks.isEmpty(interactor.getOrgId())) {
                // no org id yet, keep the callback pending
                interactor.pendingList.add(callback);
            } else {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
