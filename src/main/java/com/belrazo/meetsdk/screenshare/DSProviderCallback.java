package com.belrazo.meetsdk.screenshare;

import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.share.Size;
import com.belrazo.meetsdk.util.ErrorConverter;
import com.belrazo.mxds.OnDSEventListener;
import com.belrazo.util.Log;

/**
 * The desktop-share engine's events for one screen share provider: the conference started
 * completes the pending start or join, the attendee size sizes the attendee page, a stop or an
 * error ends the share component.
 */
public final class DSProviderCallback implements OnDSEventListener {
    private static final String TAG = "MxScreenShareProviderImpl";
    public final MxScreenShareProviderImpl provider;

    public DSProviderCallback(MxScreenShareProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public void OnDSStarting() {
        Log.i(TAG, "OnDSStarting");
    }

    @Override
    public void OnDSStarted() {
        Log.i(TAG, "OnDSStarted");
        provider.postLogToServer("screen share conference started");
        provider.componentValid = true;
        provider.screenShareStatus = MxScreenShareProvider.ScreenShareStatus.Started;
        if (provider.joinCallback != null) {
            provider.joinCallback.onCompleted(null);
            provider.joinCallback = null;
        }
    }

    @Override
    public void OnDSStopped() {
        Log.i(TAG, "OnDSStopped");
        provider.screenShareStatus = MxScreenShareProvider.ScreenShareStatus.Stopped;
        if (provider.dsProvider != null) {
            provider.stopScreenShareComponent();
        }
    }

    @Override
    public void OnDSAttendeeSize(int width, int height) {
        if (provider.attendeeViewContainer != null) {
            provider.attendeeViewContainer.OnPageSize(new Size(width, height));
        }
    }

    @Override
    public void OnDSError(int code, int type) {
        Log.e(TAG, "OnDSError code=" + code + " type=" + type);
        provider.postLogToServer("screen share error code=" + code + " type=" + type);
        if (provider.joinCallback != null) {
            provider.joinCallback.onFailed(ErrorConverter.convert(MxSession.ComponentType.ScreenShare, type, code));
            provider.joinCallback = null;
        }
    }
}
