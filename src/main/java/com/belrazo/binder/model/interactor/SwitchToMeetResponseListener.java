/*
 * Reports the outcome of a switch-to-meet request to the caller, posting a server log line through
 * the live session interactor for both success and failure.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class SwitchToMeetResponseListener implements MxBinderSdk.OnResponseListener {
    /**
     * Target of the server log calls made for each reply, whatever its outcome.
     */
    public final LiveSessionInteractorImpl liveSessionInteractor;
    public final Interactor.Callback callback;

    public SwitchToMeetResponseListener(final LiveSessionInteractorImpl interactor, final Interactor.Callback callback) {
        this.liveSessionInteractor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final JsonResponse response, final String errMsg) {
        // Each branch posts its log line before notifying the callback, so the log is sent even
        // when the callback is null.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            liveSessionInteractor.postServerLog("LiveSessionInteractorImpl", "switchToMeet() success!");
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            liveSessionInteractor.postServerLog("LiveSessionInteractorImpl", "switchToMeet() failed!");
            if (callback != null) {
                // The failure log line itself carries no error details; those go only to the
                // callback.
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
