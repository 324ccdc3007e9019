/*
 * Ends a video clip recording after painting a watermark onto the recorder's input surface for
 * several frames. Each run counts a frame and draws the watermark if there is one. Until the count
 * reaches half the frame rate, it reposts the client's watermarkTask one frame interval later.
 * After that it stops and releases the recorder, recycles the watermark, and then finishes the
 * segment and merges segments, in that order.
 */
package com.belrazo.core.internal;

import android.graphics.Canvas;

import com.belrazo.binder.ui.clip2.VideoClipClientImpl;
import com.belrazo.util.Log;

public final class RecordingFinisher implements Runnable
{
    public final VideoClipClientImpl client;

    public RecordingFinisher(VideoClipClientImpl videoClipClientImpl) {
        this.client = videoClipClientImpl;
    }

    public void run() {
        this.client.framesSinceStart++;
        if (this.client.watermark != null) {
            Log.d("VideoClipClientImpl", "watermark is created");
            Canvas canvas = this.client.inputSurface.lockCanvas(null);
            canvas.drawBitmap(this.client.watermark, 0.0f, 0.0f, null);
            this.client.inputSurface.unlockCanvasAndPost(canvas);
        }
        // Keep drawing the watermark for half a second before stopping
        if (this.client.framesSinceStart < this.client.mFrameRate / 2) {
            // At 30 fps the interval is 1000/30, about 33 ms, and the fifteenth run is the first
            // that no longer reposts.
            this.client.handler.postDelayed(this.client.watermarkTask, (long) (1000 / this.client.mFrameRate));
            return;
        }
        try {
            if (this.client.recorder != null) {
                this.client.recorder.stop();
            }
        } catch (Throwable tr) {
            Log.e("VideoClipClientImpl", "Error when stop recorder.", tr);
        } finally {
            // Release happens in finally, so a stop that throws still leaves the recorder reset,
            // released and null.
            if (this.client.recorder != null) {
                this.client.recorder.reset();
                this.client.recorder.release();
                this.client.recorder = null;
            }
        }

        if (this.client.watermark != null && !this.client.watermark.isRecycled()) {
            this.client.watermark.recycle();
        }
        this.client.finishSegment();
        this.client.mergeSegments();
    }
}
