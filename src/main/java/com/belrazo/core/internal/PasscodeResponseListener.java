/*
 * Response listener for the passcode request that only logs the response and reports nothing back
 * to any caller.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class PasscodeResponseListener implements MxBinderSdk.OnResponseListener {

    @Override
    public void onResponse(JsonResponse response, String info) {
        Log.i("XeAgentInteractorImpl", "setPasscode(), response={}", response);
    }
}
