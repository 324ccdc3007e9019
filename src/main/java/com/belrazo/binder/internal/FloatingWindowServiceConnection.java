/*
 * Binds a pager fragment to the floating-window service. On connect it stores the service,
 * registers the fragment as the service's listener, and takes the service's camera view for the
 * fragment and its clip client. It then marks the clip controller's camera as open and not
 * fullscreen. On disconnect it unregisters, drops the service and camera view, detaches the clip
 * client and marks the camera closed. Both paths set the controller's flags before updateControls,
 * so the controls read the new state.
 */
package com.belrazo.binder.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class FloatingWindowServiceConnection implements ServiceConnection {
    public final PagerFragmentImpl pagerFragment;

    public FloatingWindowServiceConnection(PagerFragmentImpl pagerFragmentImpl) {
        this.pagerFragment = pagerFragmentImpl;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        Log.i("PageView", "onServiceConnected");
        // A fragment without an activity keeps no reference to the service or its camera, and the
        // controller flags stay as they were.
        if (this.pagerFragment.getActivity() == null) {
            Log.w("PageView", "onServiceConnected: activity is destroyed!");
            return;
        }
        // The cast throws ClassCastException for any binder other than a
        // FloatingWindowService.FloatingWindowBinder.
        this.pagerFragment.floatingWindowService = ((FloatingWindowService.FloatingWindowBinder) binder).getFloatingWindowService();
        this.pagerFragment.floatingWindowService.setOnFloatingWindowListener(this.pagerFragment);
        CameraView cameraView = this.pagerFragment.fullScreenCameraView = this.pagerFragment.floatingWindowService.getCameraView();
        BelrazoClipClient client = this.pagerFragment.clipClient;
        // The clip client is optional; the camera view is kept on the fragment whether or not a
        // client exists.
        if (client != null) {
            client.setCameraView(cameraView);
        }
        PageClipController clipCameraController = this.pagerFragment.actionPanel.clipCameraController;
        Log.d("PageDetailActionPanel", "onCameraStarted, isFullscreen={}", Boolean.FALSE);
        clipCameraController.cameraOpened = true;
        clipCameraController.fullscreenCamera = false;
        clipCameraController.updateControls();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.i("PageView", "onServiceDisconnected");
        // This undoes onServiceConnected; floatingWindowService may not have been set there.
        // The fullscreen flag is left unchanged on stop.
        if (this.pagerFragment.floatingWindowService != null) {
            this.pagerFragment.floatingWindowService.setOnFloatingWindowListener(null);
        }
        this.pagerFragment.floatingWindowService = null;
        this.pagerFragment.fullScreenCameraView = null;
        BelrazoClipClient client = this.pagerFragment.clipClient;
        if (client != null) {
            client.setCameraView(null);
        }
        PageClipController clipCameraController = this.pagerFragment.actionPanel.clipCameraController;
        Log.d("PageDetailActionPanel", "onCameraStopped, isFullscreen={}", Boolean.FALSE);
        clipCameraController.cameraOpened = false;
        clipCameraController.updateControls();
    }
}
