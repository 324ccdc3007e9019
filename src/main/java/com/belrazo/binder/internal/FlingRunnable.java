/*
 * Polls every 40 ms while a fling is in progress, deciding whether the running scroll animation
 * still follows the current horizontal finger velocity. It keeps reposting itself while the
 * scrollers are moving the same way as that velocity. Otherwise it ends the fling and sets the
 * widget's d0 to 3. If there is no velocity tracker or the pointer id is -1, it returns without
 * ending the fling or reposting.
 */
package com.belrazo.binder.internal;

import android.view.VelocityTracker;

import it.sephiroth.android.library.widget.b_2;

public final class FlingRunnable implements Runnable {
    public final FlingRunnable2 flingRunnable;

    public FlingRunnable(FlingRunnable2 flingRunnable) {
        this.flingRunnable = flingRunnable;
    }

    @Override
    public final void run() {
        FlingRunnable2 flingRunnable = this.flingRunnable;
        b_2 widget = flingRunnable.listView;
        int activePointerId = widget.E0;
        VelocityTracker lastVelocityTracker = widget.g0;
        SpringScroller scroller = flingRunnable.scroller;
        if (lastVelocityTracker != null && activePointerId != -1) {
            // With 1000 as the units the velocity is in pixels per second, and widget.B0 is passed
            // as the maximum velocity.
            lastVelocityTracker.computeCurrentVelocity(1000, widget.B0);
            // The negation makes a finger moving left give a positive value, to match the sign of
            // the scroll distance.
            float xVelocity = -lastVelocityTracker.getXVelocity(activePointerId);
            if (Math.abs(xVelocity) >= this.flingRunnable.listView.A0) {
                FlingScroller flingScroller = scroller.horizontalScroller;
                int i = flingScroller.targetPosition - flingScroller.startPosition;
                FlingScroller flingScroller2 = scroller.verticalScroller;
                int i2 = flingScroller2.targetPosition - flingScroller2.startPosition;
                // This continues only if a scroller is still running, the horizontal distance has
                // the same sign as the velocity, and the vertical distance is exactly zero. For
                // example, a velocity of -1500 negated to 1500, with a horizontal distance of 200
                // and a vertical distance of 0, reposts.
                if ((!flingScroller.finished || !flingScroller2.finished) && Math.signum(xVelocity) == Math.signum((float) i) && Math.signum(0.0f) == Math.signum((float) i2)) {
                    this.flingRunnable.listView.postDelayed(this, 40L);
                    return;
                }
            }
            // This is reached when the speed is below widget.A0 or the direction no longer
            // matches.
            this.flingRunnable.endFling();
            this.flingRunnable.listView.d0 = 3;
        }
    }
}
