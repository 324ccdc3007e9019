package com.belrazo.mxvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.FrameLayout;

import com.belrazo.mxvideo.render.MXGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

/** The meeting video engine: join, own video on the device camera, camera switch, rendering a peer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXAVProviderTest {
    private final List<String> events = new ArrayList<>();

    private final IAVProviderSink sink = new IAVProviderSink() {
        @Override public void onAVStatusNotification(IMXAVConfig.MXVideoStatus status, boolean broadcasted) { events.add("status " + status); }
        @Override public void onAVStatusErrorNotification(int errCode, int type) { events.add("error " + errCode); }
        @Override public void onAVVideoSpotlightChanged(String rosterId) { }
        @Override public void onAVVideoSizeChanged(int width, int height, String rosterId) { }
        @Override public void onAVVideoSelfVideoEnabled(boolean enabled) { events.add("self " + enabled); }
        @Override public void onAVVideoBlockedStatus(boolean blocked, String rosterId) { }
        @Override public void onAVVideoActiveSpeakerChanged(String rosterId) { }
        @Override public void onAVVideoBroadcasted(int broadcasted, String rosterId) { events.add("broadcast " + broadcasted + " " + rosterId); }
    };

    @Test
    public void joinStartOwnVideoSwitchCameraAndRenderAPeer() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(MXAVProvider.createInst(app, sink));
        MXAVProvider av = MXAVProvider.getInst();

        IMXAVConfig.VideoConfig config = new IMXAVConfig.VideoConfig();
        config.tpConfig.rosterId = "me";
        assertTrue(av.joinVideo(config, null));
        idle();
        assertEquals(IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined, av.getVideoStatus());
        assertTrue(events.contains("status kAVVideoStatusJoined"));

        // 1 is the front capture source
        assertTrue(av.startMyVideo(1));
        idle();
        assertTrue(av.isMyVideoStarted());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(events.contains("self true"));
        assertTrue(events.contains("broadcast 1 me"));

        assertTrue(av.setCurrentCameraType(0));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(0, av.getCurrentCameraType());

        FrameLayout view = new FrameLayout(app);
        assertTrue(av.requestVideo("peer", IMXAVConfig.VideoQuality.values()[0], view));
        assertTrue(view.getChildAt(0) instanceof MXGLView);
        assertTrue(av.unRequestVideo("peer", view));
        assertEquals(0, view.getChildCount());

        assertTrue(av.stopMyVideo());
        idle();
        assertFalse(av.isMyVideoStarted());
        assertTrue(events.contains("self false"));

        MXAVProvider.releaseInst();
        assertNull(MXAVProvider.getInst());
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
