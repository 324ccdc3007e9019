package com.belrazo.mxds;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.belrazo.mxtp.NetworkProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import com.belrazo.mxtp.StandInEngineContext;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Stands in for the native screen-share engine (libmxds) behind MXDSProvider, which the JVM host
 * can't load: it keeps the state the calls make (conference started, presenter or attendee, the
 * captured frames and annotations handed to it) and reports the conference starting and started
 * on the main looper. Nothing is sent or received.
 */
@Implements(MXDSProvider.class)
public class ShadowMXDSProvider {
    private static long nextHandle = 1;

    @RealObject
    private MXDSProvider real;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long handle;
    private boolean started;
    private boolean presenter;
    private int frames;
    private int frameWidth;
    private int frameHeight;
    private int annotations;

    /**
     * The real constructor runs, with a context whose class loader finds the engine library.
     */
    @Implementation
    protected void __constructor__(Context context, OnDSEventListener callback) {
        Shadow.invokeConstructor(MXDSProvider.class, real,
                ReflectionHelpers.ClassParameter.from(Context.class, new StandInEngineContext(context)),
                ReflectionHelpers.ClassParameter.from(OnDSEventListener.class, callback));
    }

    @Implementation
    protected long NCreateNativeProvider(Context context, String libPath) {
        handle = nextHandle++;
        return handle;
    }

    @Implementation
    protected void NDestroyNativeProvider(long h) {
        started = false;
        handle = 0;
    }

    @Implementation
    protected boolean NStartDS(long h, MXDSConfConfig config, NetworkProxy transport, String serverAddr) {
        if (h == 0 || started) {
            return false;
        }
        started = true;
        presenter = config.IsPresenter;
        handler.post(() -> {
            if (started) {
                real.onDSConferenceStatusStarting();
                real.onDSConferenceStatusStarted();
            }
        });
        return true;
    }

    @Implementation
    protected void NStopDS(long h) {
        started = false;
    }

    @Implementation
    protected boolean NCaptureData(long h, int width, int height, ByteBuffer bb) {
        if (!started || !presenter) {
            return false;
        }
        frames++;
        frameWidth = width;
        frameHeight = height;
        return true;
    }

    @Implementation
    protected boolean NSDSsendAnnotation(long h, int cmdId, int x, int y, List<Point> points) {
        if (!started) {
            return false;
        }
        annotations++;
        return true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPresenter() {
        return presenter;
    }

    public int getFrames() {
        return frames;
    }

    public int getAnnotations() {
        return annotations;
    }
}
