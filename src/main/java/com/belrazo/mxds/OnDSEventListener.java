package com.belrazo.mxds;

/**
 * Receives the screen-share engine's conference events; MXDSProvider forwards each to it.
 */
public interface OnDSEventListener {
    void OnDSStarting();

    void OnDSStarted();

    void OnDSStopped();

    void OnDSAttendeeSize(int width, int height);

    void OnDSError(int code, int type);
}
