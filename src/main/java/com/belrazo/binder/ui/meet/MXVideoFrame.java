/*
 * Frame layout that hosts the meeting video view. Every constructor installs a
 * VideoFrameClickListener built around the frame. An OnVideoFrameEventsListener can be stored to
 * receive single taps.
 */
package com.belrazo.binder.ui.meet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Video frame with a single-tap event listener.
 */
public class MXVideoFrame extends FrameLayout {

    /**
     * Public and set through setOnEventListener. It holds the receiver of onSingleTapped, which is
     * passed the tapped frame.
     */
    public OnVideoFrameEventsListener eventsListener;

    public MXVideoFrame(Context context) {
        super(context);
        setOnClickListener(new VideoFrameClickListener(this));
    }

    public MXVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new VideoFrameClickListener(this));
    }

    public MXVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new VideoFrameClickListener(this));
    }

    public void setOnEventListener(OnVideoFrameEventsListener listener) {
        this.eventsListener = listener;
    }

    public void setFloatMode(boolean floatMode) {
    }

    public interface OnVideoFrameEventsListener {

        void onSingleTapped(MXVideoFrame view);
    }

}
