/*
 * Handles the reply to an org-ID login request. A SUCCESS code type marks loginImpl as Logined and
 * completes the callback with null; every other code type sets the status back to None. It then
 * fails the callback with ERR_SESSION_AUTHORIZATION_FAILED, using the response text as the
 * message.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class MxLoginOrgIdResultListener implements MxBinderSdk.OnResponseListener {
    public final MxLoginImpl loginImpl;
    public final ApiCallback callback;

    public MxLoginOrgIdResultListener(MxLoginImpl mxLoginImpl, ApiCallback apiCallback) {
        this.loginImpl = mxLoginImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String info) {
        Log.w("loginWithOrgId()", "response={}" + jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The status is set before the callback is notified, so the callback reads the updated
            // value; callback has no null check and must be supplied.
            this.loginImpl.loginStatus = MxLoginImpl.LoginStatus.Logined;
            this.callback.onCompleted(null);
            return;
        }
        this.loginImpl.loginStatus = MxLoginImpl.LoginStatus.None;
        this.callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_AUTHORIZATION_FAILED, jsonResponse.toString()));
    }
}
