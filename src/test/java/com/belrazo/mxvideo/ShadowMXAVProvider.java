package com.belrazo.mxvideo;

import android.content.Context;
import android.view.ViewGroup;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtp.StandInEngineContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Hands MXAVProvider's native methods (libmxvideo, which the JVM host can't load) to the video
 * engine's stand-in, VideoEngineStandIn in stubs/.
 */
@Implements(MXAVProvider.class)
public class ShadowMXAVProvider {
    @RealObject
    private MXAVProvider real;

    private VideoEngineStandIn engine;

    private VideoEngineStandIn engine() {
        if (engine == null) {
            engine = new VideoEngineStandIn(real);
        }
        return engine;
    }

    /**
     * The real constructor runs, with a context whose class loader finds the engine library.
     */
    @Implementation
    protected void __constructor__(Context context, IAVProviderSink sink) {
        Shadow.invokeConstructor(MXAVProvider.class, real,
                ReflectionHelpers.ClassParameter.from(Context.class, new StandInEngineContext(context)),
                ReflectionHelpers.ClassParameter.from(IAVProviderSink.class, sink));
    }

    @Implementation
    protected long CreateNativeAVProvider(Object obj, String libPath) {
        return engine().create(obj);
    }

    @Implementation
    protected void DestroyNativeAVProvider(long p) {
        engine().destroy();
    }

    @Implementation
    protected boolean NJoinVideo(long p, IMXAVConfig.VideoConfig videoConfig, NetworkProxy networkProxy) {
        return engine().joinVideo(videoConfig);
    }

    @Implementation
    protected boolean NLeaveVideo(long p) {
        return engine().leaveVideo();
    }

    @Implementation
    protected int NGetVideoStatus(long p) {
        return engine().getVideoStatus();
    }

    @Implementation
    protected boolean NIsMyVideoStarted(long p) {
        return engine().isMyVideoStarted();
    }

    @Implementation
    protected int NGetGetCurrentCameraId(long p) {
        return engine().getCurrentCameraId();
    }

    @Implementation
    protected boolean NStartMyVideo(long p, int source) {
        return engine().startMyVideo(source);
    }

    @Implementation
    protected boolean NStopMyVideo(long p) {
        return engine().stopMyVideo();
    }

    @Implementation
    protected boolean NPauseMyVideo(long p) {
        return engine().pauseMyVideo();
    }

    @Implementation
    protected boolean NResumeMyVideo(long p) {
        return engine().resumeMyVideo();
    }

    @Implementation
    protected boolean NSetCurrentCameraId(long p, int source) {
        return engine().setCurrentCameraId(source);
    }

    @Implementation
    protected boolean NToogleCamera(long p) {
        return engine().toggleCamera();
    }

    @Implementation
    protected boolean NPreviewCatpure(long p, long l) {
        return false;
    }

    @Implementation
    protected boolean NRequestVideo(long p, String rosterId, IMXAVConfig.VideoQuality quality, ViewGroup view) {
        return engine().requestVideo(rosterId, view);
    }

    @Implementation
    protected boolean NReRequestVideo(long p, String rosterId, IMXAVConfig.VideoQuality quality, ViewGroup view) {
        return engine().reRequestVideo(rosterId, view);
    }

    @Implementation
    protected boolean NUnRequestVideo(long p, String rosterId, ViewGroup view) {
        return engine().unRequestVideo(view);
    }

    @Implementation
    protected boolean NSetSpotlight(long p, String rosterId) {
        return engine().setSpotlight(rosterId);
    }

    @Implementation
    protected boolean NAppRosterJoined(long p, IMXAVConfig.MXRoster roster) {
        return engine().rosterJoined(roster);
    }

    @Implementation
    protected boolean NAppRosterUpdated(long p, IMXAVConfig.MXRoster roster) {
        return engine().rosterUpdated(roster);
    }

    @Implementation
    protected boolean NAppRosterLeft(long p, IMXAVConfig.MXRoster roster) {
        return engine().rosterLeft(roster);
    }
}
