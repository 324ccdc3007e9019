package com.belrazo.mxvideo;

/**
 * Receives the video engine's notifications; MXAVProvider forwards each to its sink.
 */
public interface IAVProviderSink {
    void onAVStatusNotification(IMXAVConfig.MXVideoStatus status, boolean broadcasted);

    void onAVStatusErrorNotification(int errCode, int errorCodeType);

    void onAVVideoSpotlightChanged(String rosterId);

    void onAVVideoSizeChanged(int width, int height, String rosterId);

    void onAVVideoSelfVideoEnabled(boolean isEnabled);

    void onAVVideoBlockedStatus(boolean isBlocked, String rosterId);

    void onAVVideoActiveSpeakerChanged(String rosterId);

    void onAVVideoBroadcasted(int broadcasted, String rosterId);
}
