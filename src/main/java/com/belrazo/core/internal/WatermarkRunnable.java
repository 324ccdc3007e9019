/*
 * Draws the owner's watermark bitmap onto its recording surface frame by frame, then ends the
 * recording. Each run clears the canvas, draws the bitmap at the top-left and counts the frame. It
 * reschedules owner.watermarkTask on the main handler until frameCount reaches frameRate divided
 * by two as integers, so a frameRate of 30 or 31 stops after 15 frames.
 */
package com.belrazo.core.internal;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.belrazo.binder.ui.clip.BelrazoClipClientImplForL;
import com.belrazo.util.Log;

public final class WatermarkRunnable implements Runnable {
    public final BelrazoClipClientImplForL owner;

    public WatermarkRunnable(BelrazoClipClientImplForL owner2) {
        this.owner = owner2;
    }

    public void run() {
        if (this.owner.watermarkBitmap != null) {
            Canvas canvas = this.owner.surface.lockCanvas(null);
            // CLEAR mode wipes the previous frame whatever the color argument is, so frames do not
            // pile up.
            canvas.drawColor(-16777216, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(this.owner.watermarkBitmap, 0.0f, 0.0f, null);
            this.owner.surface.unlockCanvasAndPost(canvas);
            this.owner.frameCount++;
        } else {
            Log.w("BelrazoClipClient", "No watermark");
        }
        if (this.owner.frameCount < this.owner.frameRate / 2 && this.owner.watermarkBitmap != null) {
            this.owner.mainHandler.postDelayed(this.owner.watermarkTask, this.owner.frameIntervalMs);
            return;
        }
        // Once drawing ends, or straight away when there is no bitmap, the bitmap is recycled if
        // usable, then the recording is stopped and its clips merged.
        if (BelrazoClipClientImplForL.isBitmapUsable(this.owner.watermarkBitmap)) {
            this.owner.watermarkBitmap.recycle();
        }
        this.owner.stopCurrentRecording();
        this.owner.mergeVideoClips();
    }
}
