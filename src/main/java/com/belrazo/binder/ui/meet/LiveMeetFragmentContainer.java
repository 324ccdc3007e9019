/*
 * Frame layout for the live-meeting page that lets a gesture detector see every touch before
 * normal dispatch, and holds a listener for click-up events. Gesture handling is passed to a
 * ContainerGestureListener built around this container, with the application context.
 */
package com.belrazo.binder.ui.meet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import androidx.core.view.GestureDetectorCompat;

public class LiveMeetFragmentContainer extends FrameLayout {
    public final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(ApplicationDelegate.getContext(), new ContainerGestureListener(this));
    public onMotionEventListener motionEventListener;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Every event reaches the detector first and its result is ignored, so children still
        // receive the same event through the default dispatch.
        this.gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void setMotionEventListener(onMotionEventListener listener) {
        motionEventListener = listener;
    }

    public interface onMotionEventListener {
        void onClickUp();
    }

    public LiveMeetFragmentContainer(Context context) {
        super(context);
    }

    public LiveMeetFragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMeetFragmentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
