package com.belrazo.binder.ui.clip2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stands in for the system's screen capture (the media projection service and its consent
 * dialog), which the JVM host doesn't have: the projection token the consent hands back in its
 * result. It keeps whether capture was started and stopped, the callback the client started it
 * with (told when the projection stops) and the virtual display made from it. No frames are
 * captured.
 */
public final class ScreenCaptureStandIn extends IMediaProjection.Stub {
    /** The extra MediaProjectionManager reads the token from (MediaProjectionManager.EXTRA_MEDIA_PROJECTION). */
    public static final String EXTRA_MEDIA_PROJECTION = "android.media.projection.extra.EXTRA_MEDIA_PROJECTION";

    public boolean started;
    public boolean stopped;
    public int displayId = -1;
    private IMediaProjectionCallback callback;

    /** The consent dialog's result data when the user allows capture (with RESULT_OK): this token. */
    public Intent grant() {
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_MEDIA_PROJECTION, this);
        return new Intent().putExtras(extras);
    }

    @Override
    public void start(IMediaProjectionCallback callback) {
        this.callback = callback;
        started = true;
    }

    @Override
    public void stop() throws RemoteException {
        stopped = true;
        if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    public boolean canProjectAudio() {
        return false;
    }

    @Override
    public boolean canProjectVideo() {
        return true;
    }

    @Override
    public boolean canProjectSecureVideo() {
        return false;
    }

    @Override
    public int applyVirtualDisplayFlags(int flags) {
        return flags | DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
    }

    @Override
    public void registerCallback(IMediaProjectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void unregisterCallback(IMediaProjectionCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override
    public ActivityOptions.LaunchCookie getLaunchCookie() {
        return null;
    }

    @Override
    public int getTaskId() {
        return -1;
    }

    @Override
    public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
    }

    @Override
    public void setTaskId(int taskId) {
    }

    @Override
    public boolean isValid() {
        return started && !stopped;
    }

    @Override
    public void notifyVirtualDisplayCreated(int displayId) {
        this.displayId = displayId;
    }
}
