/*
 * Turns a plain click on a video frame into the frame's onSingleTapped event, skipped when the
 * frame has no events listener; the clicked view must be an MXVideoFrame or the cast throws.
 */
package com.belrazo.binder.ui.meet;

import android.view.View;

public final class VideoFrameClickListener implements View.OnClickListener {
    public final MXVideoFrame frame;

    public VideoFrameClickListener(MXVideoFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        MXVideoFrame.OnVideoFrameEventsListener listener = this.frame.eventsListener;
        if (listener != null) {
            listener.onSingleTapped((MXVideoFrame) view);
        }
    }
}
