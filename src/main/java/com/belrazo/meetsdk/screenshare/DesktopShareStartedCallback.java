/*
 * Finishes a presenter's screen-share start once the live session has accepted the Started status
 * published from DSEventListener.OnDSStarted, and fails the pending join if publishing was
 * rejected.
 */
package com.belrazo.meetsdk.screenshare;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.error.SessionErrorImp;

/**
 * Callback for publishing the started desktop share status
 */
public final class DesktopShareStartedCallback implements Interactor.Callback {

    public final DSEventListener owner;

    public DesktopShareStartedCallback(DSEventListener target) {
        owner = target;
    }

    @Override
    public void onCompleted(Object o) {
        // Status and componentValid are set before capture starts and before the join completes,
        // so the caller sees a Started provider inside onCompleted.
        owner.provider.postLogToServer("OnConnected setDesktopShareStatus onCompleted");
        owner.provider.screenShareStatus = MxScreenShareProvider.ScreenShareStatus.Started;
        owner.provider.componentValid = true;
        //Active DS layer
        if (owner.provider.topActivity != null) {
            owner.provider.dsProvider.StartCaptureView(owner.provider.topActivity.getWindow().getDecorView());
            owner.provider.dsProvider.setIgnoredViews(owner.provider.ignoredViews);
        }
        if (owner.provider.joinCallback != null) {
            owner.provider.joinCallback.onCompleted(null);
            owner.provider.joinCallback = null;
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        owner.provider.postLogToServer("OnConnected errorCode ="+errorCode + " message="+message);
        // Status and componentValid are left untouched; only a pending join is failed, and only
        // once.
        if (owner.provider.joinCallback != null) {
            owner.provider.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_UNKNOWN, "Publish screen share status failed!"));
            owner.provider.joinCallback = null;
        }
    }
}
