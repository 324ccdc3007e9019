/*
 * Bound service that owns one FloatingWindow from onCreate to onDestroy and hands itself to
 * clients through FloatingWindowBinder, so they can query and steer the camera directly. Binding
 * shows the window with the camera id and status bar height taken from the intent, and destroying
 * the service hides the window.
 */
package com.belrazo.binder.ui.clip2;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.util.Log;

public class FloatingWindowService extends Service {
    public static final String EXTRA_CAMERA_ID = "cameraId";
    public static final String STATUS_BAR_HEIGHT = "statusBarHeight";

    /**
     * Null before onCreate and after onDestroy; the getters then return -1, null or false.
     */
    public FloatingWindow floatingWindow;

    public int getCameraFacing() {
        return floatingWindow != null ? floatingWindow.getFacing() : -1;
    }

    public CameraView getCameraView() {
        return floatingWindow != null ? floatingWindow.getCameraView() : null;
    }

    public boolean isCameraOpened() {
        return floatingWindow != null && floatingWindow.isCameraOpened();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("FloatingWindowService", "onBind");
        if (intent != null) {
            // The camera id defaults to the front camera and the status bar height to 0, which
            // only affects drag positions.
            int cameraId = intent.getIntExtra(FloatingWindowService.EXTRA_CAMERA_ID, MXCamerasUtil.getFrontCameraId());
            int statusBarHeight = intent.getIntExtra(FloatingWindowService.STATUS_BAR_HEIGHT, 0);
            if (floatingWindow!=null) {
                // The height is set after showing; it is read only while dragging, so this order
                // does not change the first layout.
                floatingWindow.show(cameraId);
                floatingWindow.setStatusBarHeight(statusBarHeight);
            }
        }
        return new FloatingWindowBinder();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        floatingWindow.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        Log.i("FloatingWindowService", "onCreate");
        super.onCreate();
        floatingWindow = new FloatingWindow(this);
    }

    @Override
    public void onDestroy() {
        Log.i("FloatingWindowService", "onDestroy");
        super.onDestroy();
        floatingWindow.hide();
        floatingWindow = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("FloatingWindowService", "onStartCommand: intent={}", intent);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public void setFacing(int facing) {
        if (floatingWindow != null) {
            floatingWindow.setFacing(facing);
        }
    }

    public void setOnFloatingWindowListener(OnFloatingWindowListener listener) {
        if (floatingWindow != null) {
            floatingWindow.setOnFloatingWindowListener(listener);
        }
    }

    public void stopCamera() {
        // Hides the whole window, not only the camera.
        floatingWindow.hide();
    }

    /**
     * Implemented by the client; FloatingWindow calls only onFloatingWindowMaximized.
     */
    public interface OnFloatingWindowListener {
        int getRecordingBarHeight();

        void onFloatingWindowMaximized(View v, int facing);
    }

    public class FloatingWindowBinder extends Binder {
        public FloatingWindowService getFloatingWindowService() {
            return FloatingWindowService.this;
        }
    }
}
