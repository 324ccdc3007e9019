/*
 * Reports a profile request's result, but on success defers the callback while the interactor has
 * no org id yet, parking it in the interactor's shared pendingList instead of completing it.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class MyProfileOrgListener implements MxBinderSdk.OnResponseListener {
    public final MyProfileInteractorImpl impl;
    public final Interactor.Callback callback;

    public MyProfileOrgListener(MyProfileInteractorImpl impl, Interactor.Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // without an org id yet, the callback waits in the pending list
            if (!StringChecks.isNotEmpty(impl.getOrgId())) {
                // The callback is not invoked here, only queued; nothing in this listener
                // completes it later.
                impl.pendingList.add(this.callback);
            } else {
                // With an org id present the request is reported complete at once, with null as
                // the result.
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
