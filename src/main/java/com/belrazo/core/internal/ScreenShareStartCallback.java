/*
 * Continues starting a screen share once the preceding interactor call completes. It reads the
 * desktop_share_is_in_progress property for the session's binder. If sharing is not under way, it
 * sends a CREATE_AND_START_DESKTOP_SHARING request whose reply goes to
 * ScreenShareCreateResponseListener; otherwise it fails the pending join callback as already in
 * progress. Each failure path clears joinCallback after notifying it, so this object reports a
 * join failure at most once.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.screenshare.MxScreenShareProviderImpl;
import com.belrazo.util.Log;

public final class ScreenShareStartCallback implements Interactor.Callback<Boolean>
{
    public final MxScreenShareProviderImpl screenShareProvider;

    public ScreenShareStartCallback(MxScreenShareProviderImpl mxScreenShareProviderImpl) {
        this.screenShareProvider = mxScreenShareProviderImpl;
    }

    public void onCompleted(Boolean response) {
        MxBinderSdk binderSdk = this.screenShareProvider.binderSdk;
        LiveSessionInteractor interactor = this.screenShareProvider.liveSessionInteractor;
        // A missing SDK or interactor counts as not in progress, and either one missing then
        // returns below without sending anything.
        final boolean sharingInProgress = binderSdk != null && interactor != null
                && binderSdk.getPropertyBoolValue(interactor.getBinderId(), "", "desktop_share_is_in_progress");

        if (!sharingInProgress) {
            // Create the desktop sharing page and switch to it
            if (this.screenShareProvider.liveSessionInteractor == null || this.screenShareProvider.binderSdk == null) {
                Log.w("MxScreenShareProviderImpl", "createAndSwitchPage return for mLiveSessionInteractor is null!");
                return;
            }
            Log.w("MxScreenShareProviderImpl", "createAndSwitchPage");
            this.screenShareProvider.postLogToServer("createAndSwitchPage");
            JsonRequest request = new JsonRequest("CREATE_AND_START_DESKTOP_SHARING");
            JsonRequestHelper.prepare(request);
            request.setObjectId(this.screenShareProvider.liveSessionInteractor.getBinderId());
            this.screenShareProvider.binderSdk.sendRequest(request, new ScreenShareCreateResponseListener(this.screenShareProvider));
        }
        else {
            if(this.screenShareProvider.joinCallback!=null) {
                this.screenShareProvider.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_IN_PROGRESS));
                this.screenShareProvider.joinCallback=null;
            }
            Log.w("MxScreenShareProviderImpl", "startShare, Sharing already started");
        }
    }

    /**
     * Any error from the preceding step maps to privilege-not-acquired, whatever errCode says; the
     * original code and message go only to the error log.
     */
    public void onError(int errCode, String errString) {
        if(this.screenShareProvider.joinCallback!=null) {
            this.screenShareProvider.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_PRIVILEGE_NOT_ACQUIRED));
            this.screenShareProvider.joinCallback=null;
        }
        LogUtil.logError("startShare onError errorCode=", errCode, " message=", errString, "MxScreenShareProviderImpl");
    }
}
