/*
 * Sends every touch on a floating meeting view to that view's handleTouch, passing the action and
 * screen coordinates; handleTouch's return value decides whether the touch is consumed.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.meet.floating.MeetFloatViewImpl;

public final class FloatViewTouchListener implements View.OnTouchListener {
    public final MeetFloatViewImpl floatView;

    public FloatViewTouchListener(MeetFloatViewImpl floatView) {
        this.floatView = floatView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw coordinates are measured from the screen, so moving the floating view does not shift
        // the frame that later events use.
        return this.floatView.handleTouch(motionEvent.getAction(), motionEvent.getRawX(), motionEvent.getRawY());
    }
}
