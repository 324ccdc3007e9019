package com.belrazo.mxds;

import android.content.Context;
import android.graphics.Point;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtp.StandInEngineContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Hands MXDSProvider's native methods (libmxds, which the JVM host can't load) to the screen-share
 * engine's stand-in, ScreenShareEngineStandIn in stubs/.
 */
@Implements(MXDSProvider.class)
public class ShadowMXDSProvider {
    @RealObject
    private MXDSProvider real;

    private ScreenShareEngineStandIn engine;

    private ScreenShareEngineStandIn engine() {
        if (engine == null) {
            engine = new ScreenShareEngineStandIn(real);
        }
        return engine;
    }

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
        return engine().create();
    }

    @Implementation
    protected void NDestroyNativeProvider(long h) {
        engine().destroy();
    }

    @Implementation
    protected boolean NStartDS(long h, MXDSConfConfig config, NetworkProxy transport, String serverAddr) {
        return engine().start(h, config);
    }

    @Implementation
    protected void NStopDS(long h) {
        engine().stop();
    }

    @Implementation
    protected boolean NCaptureData(long h, int width, int height, ByteBuffer bb) {
        return engine().captureData(width, height, bb);
    }

    @Implementation
    protected boolean NSDSsendAnnotation(long h, int cmdId, int x, int y, List<Point> points) {
        return engine().sendAnnotation(cmdId, x, y, points);
    }

    public boolean isStarted() {
        return engine().isStarted();
    }
}
