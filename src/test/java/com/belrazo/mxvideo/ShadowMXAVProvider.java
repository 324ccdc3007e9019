package com.belrazo.mxvideo;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxvideo.capture.MXVideoRawCapDevice;
import com.belrazo.mxvideo.render.MXGLView;
import com.belrazo.mxvideo.util.MXCamerasUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import com.belrazo.mxtp.StandInEngineContext;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the native video engine (libmxvideo) behind MXAVProvider, which the JVM host
 * can't load: it keeps the state the calls make (joined, own video started, camera, spotlight,
 * rosters, the views each roster renders into) and answers the way the engine does, with
 * notifications posted to the main looper. Own video runs the capture device on the camera the
 * host offers (Robolectric's camera); each requested view gets an MXGLView renderer. Nothing is
 * sent or received.
 */
@Implements(MXAVProvider.class)
public class ShadowMXAVProvider {
    /** ErrorConverter's camera failure: code 31 of type 10. */
    private static final int CAMERA_ERROR = 31;
    private static final int CAMERA_ERROR_TYPE = 10;
    private static long nextHandle = 1;

    @RealObject
    private MXAVProvider real;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private long handle;
    private IMXAVConfig.MXVideoStatus status = IMXAVConfig.MXVideoStatus.kAVVideoStatusUnspecified;
    private String myRosterId;
    private boolean myVideoStarted;
    private boolean myVideoPaused;
    private int captureSource = 1;
    private MXVideoRawCapDevice captureDevice;
    private String spotlight;
    private final Map<String, IMXAVConfig.MXRoster> rosters = new LinkedHashMap<>();
    private final Map<ViewGroup, MXGLView> renderers = new HashMap<>();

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
        context = ((Context) obj).getApplicationContext();
        handle = nextHandle++;
        return handle;
    }

    @Implementation
    protected void DestroyNativeAVProvider(long p) {
        stopCapture();
        handle = 0;
    }

    @Implementation
    protected boolean NJoinVideo(long p, IMXAVConfig.VideoConfig videoConfig, NetworkProxy networkProxy) {
        if (status == IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined
                || status == IMXAVConfig.MXVideoStatus.kAVVideoStatusJoining) {
            return false;
        }
        myRosterId = videoConfig.tpConfig.rosterId;
        status = IMXAVConfig.MXVideoStatus.kAVVideoStatusJoining;
        final boolean broadcast = videoConfig.isBroadcast;
        handler.post(() -> {
            if (status == IMXAVConfig.MXVideoStatus.kAVVideoStatusJoining) {
                status = IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined;
                real.onAVStatusNotification(status.ordinal(), broadcast);
            }
        });
        return true;
    }

    @Implementation
    protected boolean NLeaveVideo(long p) {
        if (status != IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined
                && status != IMXAVConfig.MXVideoStatus.kAVVideoStatusJoining) {
            return false;
        }
        stopCapture();
        myVideoStarted = false;
        for (MXGLView renderer : renderers.values()) {
            renderer.DeRegisterNativeObject();
        }
        renderers.clear();
        status = IMXAVConfig.MXVideoStatus.KAVVideoStatusLeft;
        return true;
    }

    @Implementation
    protected int NGetVideoStatus(long p) {
        return status.ordinal();
    }

    @Implementation
    protected boolean NIsMyVideoStarted(long p) {
        return myVideoStarted;
    }

    @Implementation
    protected int NGetGetCurrentCameraId(long p) {
        return captureSource;
    }

    /**
     * source is the capture source the caller asks for (CameraCapture.VideoCaptureSource: 0 back,
     * 1 front).
     */
    @Implementation
    protected boolean NStartMyVideo(long p, int source) {
        if (status != IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined) {
            return false;
        }
        if (myVideoStarted) {
            // Starting again with another source switches the camera.
            if (!NSetCurrentCameraId(p, source)) {
                handler.post(() -> real.onAVStatusErrorNotification(CAMERA_ERROR, CAMERA_ERROR_TYPE));
                return false;
            }
            handler.post(() -> real.onAVVideoSelfVideoEnabled(true));
            return true;
        }
        captureSource = source;
        if (!startCapture()) {
            handler.post(() -> real.onAVStatusErrorNotification(CAMERA_ERROR, CAMERA_ERROR_TYPE));
            return false;
        }
        myVideoStarted = true;
        myVideoPaused = false;
        handler.post(() -> {
            real.onAVVideoSelfVideoEnabled(true);
            real.onAVVideoBroadcasted(IMXAVConfig.kBroadcastStatusDo, myRosterId);
        });
        return true;
    }

    @Implementation
    protected boolean NStopMyVideo(long p) {
        if (!myVideoStarted) {
            return false;
        }
        stopCapture();
        myVideoStarted = false;
        handler.post(() -> {
            real.onAVVideoSelfVideoEnabled(false);
            real.onAVVideoBroadcasted(IMXAVConfig.kBroadcastStatusUndo, myRosterId);
        });
        return true;
    }

    @Implementation
    protected boolean NPauseMyVideo(long p) {
        if (!myVideoStarted || myVideoPaused) {
            return false;
        }
        myVideoPaused = true;
        return captureDevice != null && captureDevice.stopCapture();
    }

    @Implementation
    protected boolean NResumeMyVideo(long p) {
        if (!myVideoStarted || !myVideoPaused) {
            return false;
        }
        myVideoPaused = false;
        return captureDevice != null && captureDevice.startCapture();
    }

    @Implementation
    protected boolean NSetCurrentCameraId(long p, int source) {
        if (source == captureSource) {
            return true;
        }
        captureSource = source;
        if (!myVideoStarted) {
            return true;
        }
        stopCapture();
        return startCapture();
    }

    @Implementation
    protected boolean NToogleCamera(long p) {
        return NSetCurrentCameraId(p, captureSource == 0 ? 1 : 0);
    }

    @Implementation
    protected boolean NPreviewCatpure(long p, long l) {
        return false;
    }

    @Implementation
    protected boolean NRequestVideo(long p, String rosterId, IMXAVConfig.VideoQuality quality, ViewGroup view) {
        if (status != IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined || renderers.containsKey(view)) {
            return false;
        }
        MXGLView renderer = new MXGLView(view.getContext());
        renderer.setTag(rosterId);
        renderer.RegisterNativeObject(handle);
        view.addView(renderer);
        renderers.put(view, renderer);
        return true;
    }

    @Implementation
    protected boolean NReRequestVideo(long p, String rosterId, IMXAVConfig.VideoQuality quality, ViewGroup view) {
        MXGLView renderer = renderers.get(view);
        if (renderer == null) {
            return NRequestVideo(p, rosterId, quality, view);
        }
        renderer.setTag(rosterId);
        renderer.RequestRender();
        return true;
    }

    @Implementation
    protected boolean NUnRequestVideo(long p, String rosterId, ViewGroup view) {
        MXGLView renderer = renderers.remove(view);
        if (renderer == null) {
            return false;
        }
        renderer.DeRegisterNativeObject();
        view.removeView(renderer);
        return true;
    }

    @Implementation
    protected boolean NSetSpotlight(long p, String rosterId) {
        spotlight = rosterId;
        handler.post(() -> real.onAVVideoSpotlightChanged(rosterId));
        return true;
    }

    @Implementation
    protected boolean NAppRosterJoined(long p, IMXAVConfig.MXRoster roster) {
        rosters.put(roster.rosterId, roster);
        return true;
    }

    @Implementation
    protected boolean NAppRosterUpdated(long p, IMXAVConfig.MXRoster roster) {
        rosters.put(roster.rosterId, roster);
        return true;
    }

    @Implementation
    protected boolean NAppRosterLeft(long p, IMXAVConfig.MXRoster roster) {
        return rosters.remove(roster.rosterId) != null;
    }

    private boolean startCapture() {
        int cameraId = captureSource == 1 ? MXCamerasUtil.getFrontCameraId() : MXCamerasUtil.getBackCameraId();
        if (cameraId < 0) {
            return false;
        }
        captureDevice = new MXVideoRawCapDevice(cameraId, context, handle);
        captureDevice.setFormat(ImageFormat.NV21, 640, 480, 15);
        if (!captureDevice.startCapture()) {
            captureDevice.uninit();
            captureDevice = null;
            return false;
        }
        return true;
    }

    private void stopCapture() {
        if (captureDevice != null) {
            captureDevice.uninit();
            captureDevice = null;
        }
    }

    public MXVideoRawCapDevice getCaptureDevice() {
        return captureDevice;
    }

    public String getSpotlight() {
        return spotlight;
    }
}
