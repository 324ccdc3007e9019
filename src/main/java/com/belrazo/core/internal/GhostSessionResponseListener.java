/*
 * Handles the server reply when a ghost session is left or ended. A reply that succeeded or is
 * still pending is only logged; any other outcome is forwarded as an error to the owner's
 * callback.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.util.Log;

public final class GhostSessionResponseListener implements MxBinderSdk.OnResponseListener {
    public final MeetEndInteractorCallback owner;

    public GhostSessionResponseListener(MeetEndInteractorCallback meetEndInteractorCallback) {
        this.owner = meetEndInteractorCallback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (response.isRequestSuccess() || response.isRequestPending()) {
            Log.i(MxSessionManager.TAG, "leaveOrEndGhostSession: completed");
        } else {
            // owner.callback is used without a null check, so it must be set.
            this.owner.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
