package com.belrazo.mxds;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Stands in for the native screen-share engine (libmxds) behind the native methods of MXDSProvider,
 * which the JVM host can't load (the tests' ShadowMXDSProvider hands those methods to it): it keeps
 * the state the calls make (conference started, presenter or attendee, the captured frames and
 * annotations handed to it) and reports the conference starting and started on the main looper.
 * Nothing is sent or received.
 */
public final class ScreenShareEngineStandIn {
    private static long nextHandle = 1;

    private final MXDSProvider provider;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long handle;
    private boolean started;
    private boolean presenter;
    private int frames;
    private int annotations;

    public ScreenShareEngineStandIn(MXDSProvider provider) {
        this.provider = provider;
    }

    public long create() {
        handle = nextHandle++;
        return handle;
    }

    public void destroy() {
        started = false;
        handle = 0;
    }

    public boolean start(long h, MXDSConfConfig config) {
        if (h == 0 || started) {
            return false;
        }
        started = true;
        presenter = config.IsPresenter;
        handler.post(() -> {
            if (started) {
                provider.onDSConferenceStatusStarting();
                provider.onDSConferenceStatusStarted();
            }
        });
        return true;
    }

    public void stop() {
        started = false;
    }

    /** Only a started presenter's frames go out. */
    public boolean captureData(int width, int height, ByteBuffer bb) {
        if (!started || !presenter) {
            return false;
        }
        frames++;
        return true;
    }

    public boolean sendAnnotation(int cmdId, int x, int y, List<Point> points) {
        if (!started) {
            return false;
        }
        annotations++;
        return true;
    }

    public boolean isStarted() {
        return started;
    }
}
