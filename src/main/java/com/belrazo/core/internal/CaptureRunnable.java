/*
 * Runs one step of a repeating frame capture. When the camera view is missing, closed or smaller
 * than the recorded view, it copies the recorded view's drawing cache into the client's bitmap
 * queue. In every case it posts the client's frame task again on the main handler, with the delay
 * shortened by the time this capture took so that frames stay about frameIntervalMs apart.
 */
package com.belrazo.core.internal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.ui.clip.BelrazoClipClientImplForL;
import com.belrazo.util.Log;

public final class CaptureRunnable implements Runnable {
    public final BelrazoClipClientImplForL clipClient;

    public CaptureRunnable(BelrazoClipClientImplForL clipClient) {
        this.clipClient = clipClient;
    }

    @Override
    public void run() {
        // uptimeMillis measures the capture with a monotonic clock, so changes to the wall clock
        // cannot distort the next delay.
        long captureTime = SystemClock.uptimeMillis();
        BelrazoClipClientImplForL clipClientImplForL = this.clipClient;

        CameraView cameraView = clipClientImplForL.cameraView;
        View recordedView = clipClientImplForL.recordedView;
        if (cameraView == null ||
                recordedView == null ||
                !cameraView.isCameraOpened() ||
                cameraView.getWidth() < recordedView.getWidth() ||
                cameraView.getHeight() < recordedView.getHeight()) {

            View view = clipClient.recordedView;
            if (view == null) {
                Log.w("BelrazoClipClient", "Skip to capture: view is null");
            } else {
                // Drawing cache is enabled only for this read, and the cache is copied as a
                // mutable bitmap so the queued frame does not depend on the cache after caching is
                // switched off again.
                view.setDrawingCacheEnabled(true);
                Bitmap cache = clipClient.recordedView.getDrawingCache();
                Bitmap bitmap = cache == null ? null : cache.copy(cache.getConfig(), true);
                clipClient.recordedView.setDrawingCacheEnabled(false);

                if (bitmap == null) {
                    Log.w("BelrazoClipClient", "Skip to capture: drawing cache is empty");
                } else {
                    // keep at most 3 queued bitmaps; the evicted one gets recycled
                    TaskQueueHolder bitmapQueue = clipClient.bitmapQueue;
                    Bitmap oldBitmap;
                    if (bitmapQueue.bitmaps.size() >= 3) {
                        oldBitmap = (Bitmap) bitmapQueue.bitmaps.poll();
                    } else {
                        oldBitmap = null;
                    }
                    bitmapQueue.bitmaps.offer(bitmap);
                    if (BelrazoClipClientImplForL.isBitmapUsable(oldBitmap)) {
                        oldBitmap.recycle();
                    }
                }
            }
        }

        captureTime = SystemClock.uptimeMillis() - captureTime;

        long captureDelayTime = clipClientImplForL.frameIntervalMs;
        Handler mainHandler = clipClientImplForL.mainHandler;
        // With frameIntervalMs at 100, a 30 ms capture posts the next frame 70 ms later, while a
        // 120 ms capture posts it immediately.
        if (captureTime > captureDelayTime) {
            mainHandler.post(clipClientImplForL.frameTask);
        } else {
            mainHandler.postDelayed(clipClientImplForL.frameTask, captureDelayTime - captureTime);
        }
    }
}
