/*
 * Composites one video frame per run onto client.surface and then reposts a task to client's
 * background handler, so the frames form a loop of posted tasks. Each run either draws only the
 * camera preview, when the camera frame is usable and marked cameraValid, or draws the newest
 * screen capture from client.bitmapQueue with the camera preview laid over it. The newest usable
 * capture is held in lastBitmap so it can be redrawn when the queue is empty. Lock and post
 * failures are counted in errorCount, a successful post resets it, and once it exceeds three the
 * loop ends with an error report to client.listener.
 */
package com.belrazo.binder.ui.clip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;

import com.belrazo.util.Log;

public final class FrameCompositor implements Runnable {
    /**
     * Most recent usable screen capture. It is replaced, and the old one recycled, only when a
     * usable new capture arrives, so it stays on screen while the queue has nothing new.
     */
    public Bitmap lastBitmap = null;
    /**
     * Failures of lockCanvas or unlockCanvasAndPost since the last successful post; once it
     * exceeds 3, run stops reposting.
     */
    public int errorCount = 0;

    public final BelrazoClipClientImplForL client;

    public FrameCompositor(BelrazoClipClientImplForL client) {
        this.client = client;
    }

    /**
     * Draws the camera preview bitmap center-cropped into the preview view's rectangle on the
     * surface, rotated by rotate degrees about the view center and mirrored when facing is 1. View
     * coordinates are mapped to surface coordinates by subtracting client.windowTop from y and
     * multiplying both axes by client.scale. Canvas state is saved and restored, so the caller's
     * transforms are unchanged afterwards.
     */
    public final void drawCameraOverlay(Canvas canvas) {
        boolean hasCameraBitmap = client.previewFrameTask != null &&
                BelrazoClipClientImplForL.isBitmapUsable(client.previewFrameTask.bitmap);
        if (hasCameraBitmap) {
            Bitmap bitmap = client.previewFrameTask.bitmap;
            int viewHeight = client.previewFrameTask.viewHeight;
            int viewWidth = client.previewFrameTask.viewWidth;
            int facing = client.previewFrameTask.facing;
            int bitmapHeight = client.previewFrameTask.bitmapHeight;
            int bitmapWidth = client.previewFrameTask.bitmapWidth;
            int rotate = client.previewFrameTask.rotate;
            int[] location = client.previewFrameTask.viewPosition;
            // For 90 or 270 degrees the bitmap's sides are swapped so the crop is computed against
            // the image as it looks after rotation.
            if (rotate % 180 != 0) {
                int x = bitmapHeight;
                bitmapHeight = bitmapWidth;
                bitmapWidth = x;
            }
            canvas.save();
            if (rotate != 0) {
                float degrees = rotate;
                float px = (location[0] + viewWidth / 2) * client.scale;
                float py = (location[1] + viewHeight / 2 - client.windowTop) * client.scale;
                canvas.rotate(degrees, px, py);
            }
            if (facing == 1) {
                // Flip horizontally, not vertically.
                float px = (location[0] + viewWidth / 2) * client.scale;
                canvas.scale(-1, 1, px, 0);
            }
            // Center-crop: the larger of the two ratios fills the view on both axes, and the other
            // axis is trimmed equally on each side. Example: a view of 300x300 and an upright
            // bitmap of 400x600 give ratios 0.75 and 0.5, so the scale is 0.75, originBitmapY =
            // (600 - 300 / 0.75) / 2 = 100, and the source rect is (0, 100, 400, 500).
            float bitmapScaleX = viewWidth / (float) bitmapWidth;
            float bitmapScaleY = viewHeight / (float) bitmapHeight;
            float bitmapScale = Math.max(bitmapScaleX, bitmapScaleY);
            int originBitmapX = 0;
            int originBitmapY = 0;
            if (bitmapScale != bitmapScaleX) { // Dimensions change.
                originBitmapX = (int) ((bitmapWidth - viewWidth / bitmapScale) / 2);
            }
            if (bitmapScale != bitmapScaleY) { // Dimensions change.
                originBitmapY = (int) ((bitmapHeight - viewHeight / bitmapScale) / 2);
            }
            Rect bitmapRect;
            Rect dstRect;
            int dstX = (int) (location[0] * client.scale);
            int dstY = (int) ((location[1] - client.windowTop) * client.scale);
            if (rotate % 180 == 0) {
                // Upright
                bitmapRect = new Rect(
                        originBitmapX, originBitmapY,
                        bitmapWidth - originBitmapX,
                        bitmapHeight - originBitmapY);
                dstRect = new Rect(
                        dstX, dstY,
                        (int) (dstX + viewWidth * client.scale),
                        (int) (dstY + viewHeight * client.scale));
            } else {
                // Rotate 90 or 270 degree, swap width and height.
                int offset = (int) ((viewHeight - viewWidth) * client.scale / 2);
                // The source rect takes the swapped origins in the bitmap's own orientation.
                // dstRect exchanges the view's sides around the same center: a view 300 wide and
                // 400 high at scale 1 gives offset 50 and a dstRect 400 wide and 300 high, which
                // the rotation about the view center turns to cover the view.
                bitmapRect = new Rect(
                        originBitmapY, originBitmapX,
                        bitmapHeight - originBitmapY,
                        bitmapWidth - originBitmapX);
                dstRect = new Rect(
                        dstX - offset, dstY + offset,
                        (int) (dstX - offset + viewHeight * client.scale),
                        (int) (dstY + offset + viewWidth * client.scale));
            }
            canvas.drawBitmap(bitmap, bitmapRect, dstRect, null);
            canvas.restore();
        } else {
            // Reached when called without a usable camera bitmap; nothing is drawn.
            Log.d("BelrazoClipClient", "SHOULD NOT BE HERE, cameraBitmap = " + client.previewFrameTask);
        }
    }

    @Override
    public final void run() {
        // The start time is used only to choose between an immediate and a delayed repost.
        long compositionStartTimestampMs = SystemClock.uptimeMillis();
        // Nothing is drawn while recording is paused, after the background handler is cleared, or
        // once the surface is invalid. The loop still reposts as long as the handler exists.
        boolean canCompositeFrame = !client.isRecordingPaused() && client.backgroundHandler !=
                null && client.surface.isValid();
        if (canCompositeFrame) {
            // Either a queued capture or a held lastBitmap counts as screen data. peek leaves the
            // queue untouched until a capture is actually drawn.
            boolean hasScreenBitmap = BelrazoClipClientImplForL.isBitmapUsable((Bitmap) client.bitmapQueue.bitmaps.peek())
                    || BelrazoClipClientImplForL.isBitmapUsable(lastBitmap);
            boolean hasCameraBitmap = client.previewFrameTask != null &&
                    BelrazoClipClientImplForL.isBitmapUsable(client.previewFrameTask.bitmap);
            // cameraValid marks a camera frame that may replace the screen capture entirely.
            boolean canCoverScreen = client.previewFrameTask != null && client.previewFrameTask.cameraValid;

            if (!hasScreenBitmap && !hasCameraBitmap) {
                Log.d("BelrazoClipClient", "Skip to composite: no data");
            } else if (!hasScreenBitmap && !canCoverScreen) {
                Log.d("BelrazoClipClient", "Skip to composite: no capture data");
            } else {
                // Reaching this point without screen data means the camera bitmap is usable and
                // cameraValid, so the camera-only path below is taken.
                Canvas canvas;
                try {
                    // Passing null locks the whole surface. A failure counts toward errorCount and
                    // this frame is skipped.
                    canvas = client.surface.lockCanvas(null);
                } catch (Exception e) {
                    ++errorCount;
                    Log.e("BelrazoClipClient", "lockCanvas error, surface=" + client.surface, e);
                    canvas = null;
                }
                // Without a locked canvas, skip drawing and go on with the next frame.
                if (canvas != null) {
                    // CLEAR mode erases the previous frame to transparent pixels instead of
                    // painting over it.
                    canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                    if (hasCameraBitmap && canCoverScreen) {
                        drawCameraOverlay(canvas);
                    } else {
                        // poll removes the capture from the queue. The old lastBitmap is recycled
                        // only when a usable replacement arrives, so an empty queue redraws the
                        // old capture.
                        Bitmap screenBitmap = (Bitmap) client.bitmapQueue.bitmaps.poll();
                        if (BelrazoClipClientImplForL.isBitmapUsable(screenBitmap)) {
                            if (BelrazoClipClientImplForL.isBitmapUsable(lastBitmap)) {
                                lastBitmap.recycle();
                            }
                            lastBitmap = screenBitmap;
                        }
                        if (!BelrazoClipClientImplForL.isBitmapUsable(lastBitmap)) {
                            Log.e("BelrazoClipClient", "SHOULD NOT BE HERE! No capture to draw");
                        } else {
                            canvas.save();
                            // The capture is drawn at the origin and scaled by client.scale to fit
                            // the surface.
                            canvas.scale(client.scale, client.scale);
                            canvas.drawBitmap(lastBitmap, 0, 0, null);
                            canvas.restore();
                        }
                        // Without cameraValid, the camera frame is drawn over the capture instead
                        // of replacing it.
                        if (hasCameraBitmap) {
                            drawCameraOverlay(canvas);
                        }

                    }
                    // Checked again because pause, handler or surface state may have changed while
                    // drawing. If they no longer allow it, the canvas is still unlocked while the
                    // surface is valid, so that later frames can lock it again.
                    boolean canDraw = !client.isRecordingPaused() && client.backgroundHandler != null
                            && client.surface.isValid();
                    if (!canDraw) {
                        Log.i("BelrazoClipClient", "Do NOT unlockCanvasAndPost, isPaused:"
                                + client.isRecordingPaused() + ", mBgHandler:"
                                + client.backgroundHandler + ", surfaceValid:"
                                + client.surface.isValid());
                        if (client.surface.isValid()) {
                            try {
                                client.surface.unlockCanvasAndPost(canvas);
                            } catch (Exception e) {
                                Log.e("BelrazoClipClient", "unlockCanvasAndPost error, surface=" + client.surface, e);
                            }
                        }
                    } else {
                        try {
                            client.surface.unlockCanvasAndPost(canvas);
                            // Only a successful post resets the counter, so errorCount counts
                            // failures in a row. Skipped frames leave it unchanged.
                            errorCount = 0;
                        } catch (Exception e) {
                            ++errorCount;
                            Log.e("BelrazoClipClient", "unlockCanvasAndPost error, surface=" + client.surface, e);
                        }
                    }
                }
            }
        } else {
            Log.i("BelrazoClipClient", "Do NOT composite, isPaused:"
                    + client.isRecordingPaused() + ", mBgHandler:"
                    + client.backgroundHandler + ", surfaceValid:"
                    + client.surface.isValid());
        }
        // Set after every run, whether or not a frame was drawn.
        client.dataEnabled = true;

        // At four or more counted failures the loop ends here without reposting, and the listener
        // is notified.
        if (errorCount > 3) {
            Log.w("BelrazoClipClient", "Too many errors, stop!");
            if (client.listener != null) {
                client.listener.onRecordError();
            }
        } else {
            long compositionEndTimestampMs = SystemClock.uptimeMillis();
            long compositionElapsedTimeMs = (compositionEndTimestampMs - compositionStartTimestampMs);
            Handler handler = client.backgroundHandler;
            if (handler == null) {
                Log.d("BelrazoClipClient", "Stop to composite video frame");
            } else {
                // The task posted next is the client's recordTimeoutTask, which need not be this
                // instance.
                final FrameCompositor task = client.recordTimeoutTask;
                // A run that took longer than the interval is reposted at once. Otherwise the next
                // run waits the full frameIntervalMs, not reduced by this run's time: an interval
                // of 66 ms and a 20 ms run give about 86 ms between starts.
                if (compositionElapsedTimeMs > client.frameIntervalMs) {
                    handler.post(task);
                } else {
                    handler.postDelayed(task, client.frameIntervalMs);
                }
            }
        }
    }
}
