package com.belrazo.mxvideo;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.belrazo.mxvideo.capture.MXVideoRawCapDevice;
import com.belrazo.mxvideo.render.MXGLView;
import com.belrazo.mxvideo.util.MXCamerasUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the native video engine (libmxvideo) behind the native methods of MXAVProvider,
 * which the JVM host can't load (the tests' ShadowMXAVProvider hands those methods to it): it keeps
 * the state the calls make (joined, own video started, camera, rosters, the views each roster
 * renders into) and answers the way the engine does, with notifications posted to the main looper.
 * Own video runs the capture device on the camera the host offers; each requested view gets an
 * MXGLView renderer. Nothing is sent or received.
 */
public final class VideoEngineStandIn {
    /** ErrorConverter's camera failure: code 31 of type 10. */
    private static final int CAMERA_ERROR = 31;
    private static final int CAMERA_ERROR_TYPE = 10;
    private static long nextHandle = 1;

    private final MXAVProvider real;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private long handle;
    private IMXAVConfig.MXVideoStatus status = IMXAVConfig.MXVideoStatus.kAVVideoStatusUnspecified;
    private String myRosterId;
    private boolean myVideoStarted;
    private boolean myVideoPaused;
    private int captureSource = 1;
    private MXVideoRawCapDevice captureDevice;
    private final Map<String, IMXAVConfig.MXRoster> rosters = new LinkedHashMap<>();
    private final Map<ViewGroup, MXGLView> renderers = new HashMap<>();

    public VideoEngineStandIn(MXAVProvider real) {
        this.real = real;
    }

    public long create(Object obj) {
        context = ((Context) obj).getApplicationContext();
        handle = nextHandle++;
        return handle;
    }

    public void destroy() {
        stopCapture();
        handle = 0;
    }

    public boolean joinVideo(IMXAVConfig.VideoConfig videoConfig) {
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

    public boolean leaveVideo() {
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

    public int getVideoStatus() {
        return status.ordinal();
    }

    public boolean isMyVideoStarted() {
        return myVideoStarted;
    }

    public int getCurrentCameraId() {
        return captureSource;
    }

    /**
     * source is the capture source the caller asks for (CameraCapture.VideoCaptureSource: 0 back,
     * 1 front).
     */
    public boolean startMyVideo(int source) {
        if (status != IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined) {
            return false;
        }
        if (myVideoStarted) {
            // Starting again with another source switches the camera.
            if (!setCurrentCameraId(source)) {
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

    public boolean stopMyVideo() {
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

    public boolean pauseMyVideo() {
        if (!myVideoStarted || myVideoPaused) {
            return false;
        }
        myVideoPaused = true;
        return captureDevice != null && captureDevice.stopCapture();
    }

    public boolean resumeMyVideo() {
        if (!myVideoStarted || !myVideoPaused) {
            return false;
        }
        myVideoPaused = false;
        return captureDevice != null && captureDevice.startCapture();
    }

    public boolean setCurrentCameraId(int source) {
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

    public boolean toggleCamera() {
        return setCurrentCameraId(captureSource == 0 ? 1 : 0);
    }

    public boolean requestVideo(String rosterId, ViewGroup view) {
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

    public boolean reRequestVideo(String rosterId, ViewGroup view) {
        MXGLView renderer = renderers.get(view);
        if (renderer == null) {
            return requestVideo(rosterId, view);
        }
        renderer.setTag(rosterId);
        renderer.RequestRender();
        return true;
    }

    public boolean unRequestVideo(ViewGroup view) {
        MXGLView renderer = renderers.remove(view);
        if (renderer == null) {
            return false;
        }
        renderer.DeRegisterNativeObject();
        view.removeView(renderer);
        return true;
    }

    public boolean setSpotlight(String rosterId) {
        handler.post(() -> real.onAVVideoSpotlightChanged(rosterId));
        return true;
    }

    public boolean rosterJoined(IMXAVConfig.MXRoster roster) {
        rosters.put(roster.rosterId, roster);
        return true;
    }

    public boolean rosterUpdated(IMXAVConfig.MXRoster roster) {
        rosters.put(roster.rosterId, roster);
        return true;
    }

    public boolean rosterLeft(IMXAVConfig.MXRoster roster) {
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
}
