/*
 * Reacts to events from the local desktop-share engine by driving the shared
 * MxScreenShareProviderImpl. Depending on the event it completes or fails the pending
 * joinCallback, stops the share component, or forwards errors to the share listener. Each path
 * that reports to joinCallback clears it afterwards, so a join result is delivered at most once.
 * On a presenter start the result is not given here. It is handed to DesktopShareStartedCallback,
 * which runs once the Started status has been published through the live session interactor.
 */
package com.belrazo.meetsdk.screenshare;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.share.Size;
import com.belrazo.mxds.OnDSEventListener;
import com.belrazo.util.Log;

/**
 * Local event listener on screen sharing
 */
public final class DSEventListener implements OnDSEventListener {

    /**
     * Provider whose fields (dsProvider, joinCallback, listeners, componentValid) the handlers
     * read and update in place.
     */
    public final MxScreenShareProviderImpl provider;

    public DSEventListener(MxScreenShareProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public void OnDSStarting() {
        Log.w("MxScreenShareProviderImpl", "******************** ds starting **********************");
    }

    @Override
    public void OnDSStarted() {
        // Nothing happens when there is no engine; otherwise the role reported by the engine picks
        // the path.
        if (provider.dsProvider != null) {
            if (provider.dsProvider.IsPresenter()) {
                Log.w("MxScreenShareProviderImpl", "******************** OnConnected, setDesktopShare Status Started **********************");
                if(provider.liveSessionInteractor != null) {
                    // The engine may report this user as presenter while the live session no
                    // longer does. In that case the join is failed and the component stopped
                    // instead of publishing Started.
                    if(!provider.liveSessionInteractor.isPresenter()) {
                        Log.e("MxScreenShareProviderImpl", "OnConnected, presenter changed!");
                        if (provider.joinCallback != null) {
                            provider.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_START_SHARING_FAILED));
                            provider.joinCallback = null;
                        }
                        provider.stopScreenShareComponent();
                        return;
                    }
                    // Join completion is deferred to DesktopShareStartedCallback, which runs only
                    // after the session answers the status update.
                    provider.liveSessionInteractor.setDesktopShareStatus(
                            MxScreenShareProvider.ScreenShareStatus.Started,
                            new DesktopShareStartedCallback(this));
                }
            } else {
                // Attendees publish no status, so the component is marked usable and the join
                // completes at once.
                provider.componentValid = true;
                if (provider.joinCallback != null) {
                    provider.joinCallback.onCompleted(null);
                    provider.joinCallback = null;
                }
            }
        }
    }

    @Override
    public void OnDSStopped() {
        Log.w("MxScreenShareProviderImpl", "******************** ds stopped **********************");
        provider.stopScreenShareComponent();
        Log.e("MxScreenShareProviderImpl", "onDSStopped");
        provider.postLogToServer("onDSStopped");
    }

    @Override
    public void OnDSAttendeeSize(int i, int i1) {
        Log.e("MxScreenShareProviderImpl", "attendee size width:" + i + " height:" + i1);
        if (null != provider.attendeeViewContainer)
            provider.attendeeViewContainer.OnPageSize(new Size(i, i1));
    }

    @Override
    public void OnDSError(int code, int type) {
        Log.w("MxScreenShareProviderImpl", "******************** ds error code[" + code + "] type[" + type + "]**********************");
        // The component is stopped before any result is reported, whatever the error code.
        provider.stopScreenShareComponent();
        // 13: proxy failure
        if (code == 13) {
            Log.e("MxScreenShareProviderImpl", "OnProxyFailed need set proxy");
            provider.postLogToServer("OnProxyFailed mStartSharingCallback="+provider.joinCallback);
            if (provider.joinCallback != null) {
                provider.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_PROXY_ERROR));
                provider.joinCallback = null;
            } else if (provider.shareListener != null) {
                provider.shareListener.onScreenShareDisconnected(provider, SessionErrorImp.getError(SessionError.ERR_PROXY_ERROR));
            }
        } else {
            // Other codes only fail a pending join; the share listener is not told.
            provider.postLogToServer("OnConnected errorCode ="+code + " type="+type);
            if (provider.joinCallback != null) {
                provider.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_UNKNOWN, "Publish screen share status failed!"));
                provider.joinCallback = null;
            }
        }
    }
}
