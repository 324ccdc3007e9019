package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.UIDevice;

/**
 * Holds the minimized waiting-room view, which is added straight to the WindowManager.
 */
public final class WaitingRoomMinimizer {
    public AnonymousWaitingRoomFragment callback;
    public Handler handler;
    public Bundle bundle;
    public View view;
    public static WaitingRoomMinimizer instance;
    public WindowManager windowManager;

    /**
     * Creates the single instance on first use.
     */
    public static WaitingRoomMinimizer getInstance(){
        if(instance == null){
            synchronized (WaitingRoomMinimizer.class){
                if(instance == null){
                    instance = new WaitingRoomMinimizer();
                }
            }
        }
        return instance;
    }

    public final void showMinimized(Bundle bundle) {
        WindowManager.LayoutParams windowParams;
        ImageView statusIcon;
        WindowManager wm;
        // Replaces any bundle stored by an earlier call.
        this.bundle = bundle;
        // The window is a fixed 60 dp square, converted to pixels for the current screen density.
        windowParams = new WindowManager.LayoutParams(
                UIDevice.dip2px(ApplicationDelegate.getContext(), 60), 
                UIDevice.dip2px(ApplicationDelegate.getContext(), 60), 
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
        final View view = LayoutInflater.from(ApplicationDelegate.getContext())
                .inflate(R.layout.layout_waiting_room_minimize, null);
        // Each call inflates and adds a new view, and this field keeps only the latest one.
        this.view = view;
        statusIcon = view.findViewById(R.id.waiting_room_minimize_status);
        statusIcon.setImageResource(R.drawable.waiting);
        // Taps on the minimized view go to PopupCloseClickListener.
        view.setOnClickListener(new PopupCloseClickListener(this));
        wm = this.windowManager;
        // The WindowManager is looked up from the application context once and then cached.
        if (wm == null) {
            wm = (WindowManager) ApplicationDelegate.getContext().getSystemService(Context.WINDOW_SERVICE);
            this.windowManager = wm;
        }
        wm.addView(this.view, windowParams);
    }
}
