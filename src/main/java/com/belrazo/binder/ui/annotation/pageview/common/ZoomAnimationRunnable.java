/*
 * Animates a zoom at a constant rate. Each run measures the elapsed time, caps it at the duration
 * and zooms the image view to startScale + scaleDelta × elapsed around a fixed focus point. It
 * reposts itself to the view's handler until the duration is reached, so the last step lands
 * exactly on the end scale.
 */
package com.belrazo.binder.ui.annotation.pageview.common;

public final class ZoomAnimationRunnable implements Runnable {
    public final ImageViewTouchBase imageView;
    public final float durationMillis;
    public final long startTimeMillis;
    public final float startScale;
    public final float scaleDelta;
    public final float focusX;
    public final float focusY;

    public ZoomAnimationRunnable(ImageViewTouchBase view, float duration, long startTime, float fromScale, float deltaPerMillis, float centerX, float centerY) {
        this.imageView = view;
        this.durationMillis = duration;
        this.startTimeMillis = startTime;
        this.startScale = fromScale;
        this.scaleDelta = deltaPerMillis;
        this.focusX = centerX;
        this.focusY = centerY;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        // The cap keeps the last frame exact. With a 300 ms duration and 450 ms elapsed, 300 is
        // used, so a start of 1.0 and a delta of 0.002 per ms ends at 1.6.
        float currentMs = Math.min(this.durationMillis, (float) (now - this.startTimeMillis));
        float newScale = this.startScale + this.scaleDelta * currentMs;
        this.imageView.zoomTo(newScale, this.focusX, this.focusY);
        // The run at the capped time does not repost, which ends the animation.
        if (currentMs < this.durationMillis) {
            this.imageView.mHandler.post(this);
        }
    }
}
