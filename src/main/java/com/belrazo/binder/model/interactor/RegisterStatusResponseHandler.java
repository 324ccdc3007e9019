/*
 * Answers a lookup of an email's registration status. The response is logged; on success the
 * integer under "register_status" is boxed and passed to onCompleted, and any other code type
 * forwards the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class RegisterStatusResponseHandler implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public RegisterStatusResponseHandler(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        Log.i("MemberProfileInteractorImpl", "lookupEmailStatus(), response={}", jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // How an absent key is handled is left to intValueWithKey, since this handler supplies
            // no default of its own.
            int intValueWithKey = jsonResponse.getDatas().intValueWithKey("register_status");
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(Integer.valueOf(intValueWithKey));
                return;
            }
            return;
        }
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
