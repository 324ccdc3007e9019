package com.belrazo.meetsdk.internal;

/**
 * One joined component of a live session (chat, audio, video, screen share, file presenting).
 * MxSessionCoreImpl keeps them in join order and passes session-wide events to each.
 */
public interface MxComponent {
    boolean isComponentValid();

    void cleanup();

    void postLogToServer(String log);

    void onSessionReconnecting();

    void onSessionReconnected();

    void onSessionReconnectingTimeout();
}
