/*
 * Handles the live session's answer to a stop-sharing request. On success it clears the shared
 * page, marks the provider Stopped and stops the local component. On failure it fails the pending
 * stopCallback once and leaves the status as it was.
 */
package com.belrazo.meetsdk.screenshare;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.error.SessionErrorImp;

/**
 * Listener for stopping screen share
 */
public final class StopScreenShareCallback implements Interactor.Callback {

    public final MxScreenShareProviderImpl provider;

    public StopScreenShareCallback(MxScreenShareProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public void onCompleted(Object o) {
        provider.postLogToServer("Stop screen sharing successfully");
        provider.sharingPage = null;
        provider.screenShareStatus = MxScreenShareProvider.ScreenShareStatus.Stopped;
        provider.stopScreenShareComponent();
    }

    @Override
    public void onError(int errorCode, String message) {
        provider.postLogToServer("stopScreenShareSession fail to stopPageSharing errorCode=" + errorCode + " message=" + message);

        // Failure is reported only through stopCallback, which is then cleared so it fires at most
        // once.
        if (provider.stopCallback != null) {
            provider.stopCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_UNKNOWN, "Delete screen share page or broadcast screen share stopping status failed!"));
            provider.stopCallback = null;
        }
    }
}
