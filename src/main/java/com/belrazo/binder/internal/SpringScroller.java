/*
 * Drives a two-axis scroll with one FlingScroller per axis, which a caller steps by calling
 * advance until it returns false. In state 0 both axes move together along a time-based curve from
 * startPosition to targetPosition. startScroll sets state 1, where each axis advances through its
 * own FlingScroller until it snaps to its target.
 */
package com.belrazo.binder.internal;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

public final class SpringScroller {
    /**
     * 0, the default, selects timed interpolation in advance, and 1 selects the fling path. Only
     * startScroll changes it here.
     */
    public int state;
    public final FlingScroller horizontalScroller;
    public final FlingScroller verticalScroller;
    /**
     * When null, advance uses splineEase; when set, this interpolator is used instead.
     */
    public LinearInterpolator interpolator = null;
    public static float normalizer = 1.0F;

    static {
        // This runs after normalizer is set to 1, so splineEase(1) here returns the raw value of
        // about 0.99942. normalizer becomes about 1.00058, and splineEase(1) returns 1 from then
        // on.
        normalizer = 1.0F / splineEase(1.0F);
    }

    public SpringScroller(Context context) {
        this.horizontalScroller = new FlingScroller(context);
        this.verticalScroller = new FlingScroller(context);
    }

    /**
     * Maps a time fraction in 0..1 to a distance fraction. The input is stretched to 0..8, rises
     * gently below 1, then approaches 1 exponentially. Both pieces give 1/e at x = 1, so the curve
     * is continuous. Example: 0.5 gives x = 4, so 0.36788 + 0.63212 × (1 − e^−3) ≈ 0.9685, about
     * 0.969 after normalising.
     */
    public static float splineEase(float x) {
        x *= 8.0f;
        float y;
        if (x < 1.0f) {
            y = x - (1.0f - (float) Math.exp(-x));
        } else {
            y = 0.36787945f + 0.63212055f * (1.0f - (float) Math.exp(1.0f - x));
        }
        return y * normalizer;
    }

    public final boolean advance() {
        FlingScroller hScroller = this.horizontalScroller;
        FlingScroller vScroller = this.verticalScroller;
        boolean hFinished = hScroller.finished;
        boolean vFinished = vScroller.finished;
        // Once both axes are finished, advance reports false and changes nothing.
        boolean result = hFinished && vFinished;
        if (result) {
            return false;
        }

        switch (this.state) {
            case 0: {
                long currTime;

                currTime = AnimationUtils.currentAnimationTimeMillis();
                // Both axes share the horizontal scroller's startTime and duration.
                long elapsed = currTime - hScroller.startTime;
                if (elapsed < hScroller.duration) {
                    // Example: duration 400 and elapsed 200 give scale 0.5, which splineEase turns
                    // into about 0.969. With start 0 and target 1000, finalPosition becomes 969.
                    float scale = (float) elapsed / hScroller.duration;
                    TimeInterpolator timeInterpolator = this.interpolator;
                    if (timeInterpolator == null) {
                        scale = splineEase(scale);
                    } else {
                        scale = timeInterpolator.getInterpolation(scale);
                    }
                    hScroller.finalPosition = hScroller.startPosition +
                            Math.round((hScroller.targetPosition - hScroller.startPosition) * scale);
                    vScroller.finalPosition = vScroller.startPosition +
                            Math.round((vScroller.targetPosition - vScroller.startPosition) * scale);
                } else {
                    // Past the duration, both axes snap to their targets and finish together.
                    hScroller.finalPosition = hScroller.targetPosition;
                    hScroller.finished = true;
                    vScroller.finalPosition = vScroller.targetPosition;
                    vScroller.finished = true;
                }
                break;
            }
            case 1: {
                // Only axes that were unfinished when advance began are stepped.
                if (!hFinished) {
                    // An axis finishes only when computeScrollOffset and continueWhenFinished both return
                    // false, and it then snaps to its target.
                    if (!hScroller.computeScrollOffset() &&
                            !hScroller.continueWhenFinished()) {
                        hScroller.finalPosition = hScroller.targetPosition;
                        hScroller.finished = true;
                    }
                }

                if (!vFinished) {
                    if (!vScroller.computeScrollOffset() &&
                            !vScroller.continueWhenFinished()) {
                        vScroller.finalPosition = vScroller.targetPosition;
                        vScroller.finished = true;
                    }
                }
                break;
            }
        }
        // Returns true even on the step that finishes the axes, so the caller needs one more call
        // to get false.
        return true;
    }

    public final void startScroll(int startTension, int minVelocity, int maxVelocity, int velocityExists, int overScroll) {
        FlingScroller hScroller = this.horizontalScroller;
        FlingScroller vScroller = this.verticalScroller;
        int yscale;

        // yscale is the velocity handed to the vertical fling.
        yscale = 0;
        // keep the current velocity when the new fling goes the same way
        if ((!hScroller.finished || !vScroller.finished) &&
                (Math.signum((float) minVelocity) == Math.signum(hScroller.currVelocity) &&
                        Math.signum(0.0F) == Math.signum(vScroller.currVelocity))) {
            // Velocity is carried over only while an axis is still running and the vertical
            // velocity is zero, so yscale stays 0. Horizontally, a current velocity of 300 and a
            // new minVelocity of 500 give 800, while a new −500 stays −500.
            minVelocity = (int) ((float) minVelocity + hScroller.currVelocity);
            yscale = (int) (vScroller.currVelocity + 0.0F);
        }

        this.state = 1;
        // The horizontal fling gets Integer.MAX_VALUE as its fourth argument. The vertical fling
        // gets velocityExists there, yscale second and 0 elsewhere.
        hScroller.fling(
                startTension,
                minVelocity,
                maxVelocity,
                Integer.MAX_VALUE,
                overScroll);
        vScroller.fling(
                0,
                yscale,
                0,
                velocityExists,
                0);
    }
}
