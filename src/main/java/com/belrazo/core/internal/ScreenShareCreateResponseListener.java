/*
 * Handles the server reply to the create-and-start desktop sharing request. On success it builds a
 * BinderPage for the shared screen from the live session's binder id and the returned page_id,
 * keeps that id in sharingPageId, and then starts the desktop-share conference. On failure it
 * fails and clears the pending join callback and logs the response to the server.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.screenshare.MxScreenShareProviderImpl;

public final class ScreenShareCreateResponseListener implements MxBinderSdk.OnResponseListener
{
    public final MxScreenShareProviderImpl screenShareProvider;

    public ScreenShareCreateResponseListener(MxScreenShareProviderImpl mxScreenShareProviderImpl) {
        this.screenShareProvider = mxScreenShareProviderImpl;
    }

    public void onResponse(JsonResponse response, String reqId) {
        if (response.isRequestSuccess()) {
            // A success is dropped silently when the provider has lost its interactor or SDK, and
            // the join callback is then left pending.
            if (this.screenShareProvider.liveSessionInteractor != null && this.screenShareProvider.binderSdk != null) {
                this.screenShareProvider.sharingPage = new BinderPage();
                this.screenShareProvider.sharingPage.setObjectId(this.screenShareProvider.liveSessionInteractor.getBinderId());
                this.screenShareProvider.sharingPage.setId(response.getDatas().stringValueWithKey("page_id"));
                this.screenShareProvider.sharingPageId = this.screenShareProvider.sharingPage.getId();
                this.screenShareProvider.initDSConference();
            }
        }
        else {
            if(this.screenShareProvider.joinCallback!=null) {
                this.screenShareProvider.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_START_SHARING_FAILED, response.toString()));
                this.screenShareProvider.joinCallback=null;

            }
            this.screenShareProvider.postLogToServer("createAndSwitchPage failed to start DesktopShare response=" + response);
        }
    }
}
