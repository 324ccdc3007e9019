/*
 * Adapts an SDK response into an Interactor.Callback: on success it reads the account_link_token
 * string from the response data and passes it to onCompleted, otherwise it forwards the response's
 * error code and description to onError. A null callback drops either outcome.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class AccountLinkResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public AccountLinkResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The value from stringValueWithKey is passed through unchanged, so whatever it yields
            // for an absent key is what the callback receives.
            String str = paramJsonResponse.getDatas().stringValueWithKey("account_link_token");
            if (this.callback != null) {
                this.callback.onCompleted(str);
                return;
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }
}
