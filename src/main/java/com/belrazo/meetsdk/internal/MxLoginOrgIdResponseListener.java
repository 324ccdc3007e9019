/*
 * Handles the server reply to an org-ID login. A SUCCESS code type sets loginImpl.loginStatus to
 * Logined and completes the callback with null. Any other code type resets the status to None and
 * fails the callback with ERR_SESSION_AUTHORIZATION_FAILED, carrying the response's string form.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class MxLoginOrgIdResponseListener implements MxBinderSdk.OnResponseListener {
    public final MxLoginImpl loginImpl;
    public final ApiCallback callback;

    public MxLoginOrgIdResponseListener(MxLoginImpl mxLoginImpl, ApiCallback apiCallback) {
        this.loginImpl = mxLoginImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String info) {
        Log.w("loginWithOrgId()", "response={}" + jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The status is updated before the callback runs, so the caller already sees the new
            // state; the callback is not null-checked and must be non-null.
            this.loginImpl.loginStatus = MxLoginImpl.LoginStatus.Logined;
            this.callback.onCompleted(null);
            return;
        }
        this.loginImpl.loginStatus = MxLoginImpl.LoginStatus.None;
        this.callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_AUTHORIZATION_FAILED, jsonResponse.toString()));
    }
}
