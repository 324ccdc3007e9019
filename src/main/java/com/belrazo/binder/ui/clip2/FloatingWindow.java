/*
 * Shows the camera preview in a small overlay window that the user can drag, and reports a tap on
 * the maximize button to a listener. The constructor builds the window parameters and inflates the
 * view once. show adds the view to the WindowManager and starts the camera, hide stops the camera
 * and removes the view, and attached keeps these calls paired. Dragging rewrites layoutParams on
 * each move and pushes them with updateViewLayout.
 */
package com.belrazo.binder.ui.clip2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.cameraview.CameraView;
import com.belrazo.core.R;
import com.belrazo.core.internal.CameraViewCallbackAdapter;
import com.belrazo.util.Log;

public class FloatingWindow implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "FloatingWindow";
    /**
     * These static sizes are overwritten by every constructor call, using the current screen size.
     */
    public static int INITIAL_WIDTH = 200;
    public static int INITIAL_HEIGHT = 267;
    public final Point screenSize = new Point();

    public final CameraViewCallbackAdapter cameraCallback = new CameraViewCallbackAdapter();

    public final WindowManager windowManager;

    public final View rootView;
    public final WindowManager.LayoutParams layoutParams;
    public final CameraView cameraView;
    public FloatingWindowService.OnFloatingWindowListener listener;

    public int touchOffsetX = 0;
    public int touchOffsetY = 0;
    public int rawX = 0;
    public int rawY = 0;
    public int statusBarHeight = 0;
    public boolean attached = false;
    public final int marginPx;

    public FloatingWindow(final Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(screenSize);
        int side = Math.min(screenSize.x, screenSize.y);
        // The height is a third of the shorter screen side and the width two thirds of that, so a
        // 1080x1920 screen gives a height of 360 and a width of 240.
        INITIAL_HEIGHT = side / 3;
        INITIAL_WIDTH = INITIAL_HEIGHT * 2 / 3;
        Log.i(TAG, "FloatingWindow: INITIAL_WIDTH={}, INITIAL_HEIGHT={}", INITIAL_WIDTH, INITIAL_HEIGHT);
        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The window is not focusable and not touch modal, so key input and touches outside it go
        // to the windows below.
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        layoutParams = new WindowManager.LayoutParams(INITIAL_WIDTH, INITIAL_HEIGHT, type,
                flags, PixelFormat.RGBA_8888);
        // The window starts at the top right, 100 px down; the first drag switches it to left/top
        // gravity.
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.y = 100;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_camera_view, null);
        cameraView = rootView.findViewById(R.ChatAdapter.camera);
        cameraView.setOnTouchListener(this);
        // The callback is added here and again in show, which removes it first so that it stays
        // registered only once.
        cameraView.addCallback(cameraCallback);
        ImageButton maximizeButton = rootView.findViewById(R.ChatAdapter.btn_max);
        maximizeButton.setOnClickListener(this);

        int margin = 13;
        float density = context.getResources().getDisplayMetrics().density;
        // 13 dp converted to pixels with rounding; at a density of 2.75 this gives 36.
        marginPx = (int) (margin * density + 0.5f);
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public int getFacing() {
        // Returns -1 when there is no camera view.
        return cameraView != null ? cameraView.getFacing() : -1;
    }

    public void hide() {
        Log.i(TAG, "hide: mIsAttached={}", attached);
        // Skipping when detached means removeView is never called for a view the WindowManager
        // does not hold.
        if (attached) {
            if (cameraView != null) {
                cameraView.stop();
                cameraView.removeCallback(cameraCallback);
            }
            windowManager.removeView(rootView);
            attached = false;
        }
    }

    public boolean isCameraOpened() {
        return cameraView != null && cameraView.isCameraOpened();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.ChatAdapter.btn_max) {
            if (listener != null)
                listener.onFloatingWindowMaximized(v, cameraView.getFacing());
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        windowManager.getDefaultDisplay().getSize(screenSize);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are relative to the screen, while getX and getY are relative to the
        // touched view.
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The touch point inside the view is kept so that the window follows the finger
                // without jumping.
                touchOffsetX = (int) event.getX();
                touchOffsetY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                //Both actions need to do this below.
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.x = rawX - touchOffsetX - marginPx;
                layoutParams.y = rawY - touchOffsetY - marginPx - statusBarHeight;
                windowManager.updateViewLayout(rootView, layoutParams);
                break;
        }
        // Every event is consumed, including the ones the switch ignores.
        return true;
    }

    public void setFacing(int facing) {
        Log.i(TAG, "setFacing: facing={}", facing);
        if (cameraView != null) {
            cameraView.setFacing(facing);
        }
    }

    public void setOnFloatingWindowListener(FloatingWindowService.OnFloatingWindowListener listener) {
        this.listener = listener;
    }

    public void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }

    public void show(int cameraId) {
        Log.i(TAG, "show: cameraId={}, mIsAttached={}", cameraId, attached);
        // Repeated calls while attached do nothing, not even the facing change.
        if (!attached) {
            if (cameraView != null) {
                cameraView.setFacing(cameraId);
                cameraView.removeCallback(cameraCallback);
                cameraView.addCallback(cameraCallback);
                // The camera is started only if it is not already open.
                if (!cameraView.isCameraOpened()) {
                    cameraView.start();
                }
            }
            windowManager.addView(rootView, layoutParams);
            windowManager.updateViewLayout(rootView, layoutParams);
            attached = true;
        }
    }
}
