/*
 * Models one-axis motion in three modes: mode 0 is a spline-shaped fling, mode 1 is an eased
 * scroll to a target, and mode 2 is constant-acceleration travel used for overscroll. fling
 * derives duration and distance from velocity through the static spline tables, and springBack
 * picks a mode when the start lies outside [min, max]. computeScrollOffset samples the current
 * mode at the current animation time into finalPosition. When it returns false,
 * continueWhenFinished chains the next phase (clamped fling to springback, springback to eased
 * return) by advancing startTime by the finished duration.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

/**
 * Models fling, scroll and spring-back motion along one axis.
 */
public final class FlingScroller {
    /**
     * Equals ln(0.78)/ln(0.9), about 2.358, and serves as the exponent base in fling's duration
     * and distance formulas.
     */
    public static final float decelerationRatio = (float) (Math.log(0.78) / Math.log(0.9));
    /**
     * splinePositions[i] is the fraction of distance covered at time fraction i/100, read by
     * computeScrollOffset.
     */
    public static final float[] splinePositions = new float[101];
    /**
     * splineVelocities[i] is the time fraction at distance fraction i/100, read by adjustDuration;
     * despite the name it holds times.
     */
    public static final float[] splineVelocities = new float[101];
    public int startPosition;
    /**
     * Holds the current sampled position, written by computeScrollOffset, and not the destination.
     */
    public int finalPosition;
    /**
     * Holds the destination of the current phase, after any clamping to min or max.
     */
    public int targetPosition;
    public int velocity;
    public float currVelocity;
    public float friction = ViewConfiguration.getScrollFriction();
    /**
     * 0 is the spline fling, 1 is the eased scroll and 2 is the accelerated springback;
     * computeScrollOffset treats any other value as no movement.
     */
    public int mode = 0;
    public float acceleration;
    public long startTime;
    public int duration;
    public int splineDuration;
    public int splineDistance;
    public boolean finished = true;
    /**
     * Set to the overscroll allowance by fling and later used as the scroll or springback length.
     */
    public int totalDistance;
    public final float physicalCoef;

    public FlingScroller(Context context) {
        // This is the only device-dependent input to the fling formulas, and it always enters them
        // as friction × physicalCoef.
        this.physicalCoef = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }

    // Shortens the duration when the fling end is clamped to a new final position.
    public final void adjustDuration(int start, int oldFinal, int newFinal) {
        // Scales the duration by the time fraction needed to cover the clamped share of the
        // distance. For example, start 0, old end 200 and new end 50 give 0.25, so the duration is
        // multiplied by splineVelocities[25]; ratios of 1 or more leave it unchanged.
        float abs = Math.abs((float) (newFinal - start) / (oldFinal - start));
        int index = (int) (abs * 100.0f);
        if (index < 100) {
            float xInf = index / 100.0f;
            int nextIndex = index + 1;
            float tInf = splineVelocities[index];
            float timeCoef = (splineVelocities[nextIndex] - tInf) * ((abs - xInf) / (nextIndex / 100.0f - xInf)) + tInf;
            this.duration = (int) (this.duration * timeCoef);
        }
    }

    public final boolean computeScrollOffset() {
        // Returns false as soon as elapsed exceeds duration, leaving finalPosition at its last
        // sample for continueWhenFinished to pick up.
        long elapsed = AnimationUtils.currentAnimationTimeMillis() - this.startTime;
        int duration = this.duration;
        if (elapsed > duration) {
            return false;
        }
        int mode = this.mode;
        double distance;
        if (mode == 0) {
            float splineDuration = this.splineDuration;
            // For example, with splineDuration 1000 and elapsed 255, t is 0.255 and the position
            // is interpolated between entries 25 and 26. The slope is converted to pixels per
            // second by ×1000/splineDuration.
            float t = elapsed / splineDuration;
            int index = (int) (t * 100.0f);
            float velocityCoef;
            float distanceCoef;
            if (index < 100) {
                float tInf = index / 100.0f;
                int nextIndex = index + 1;
                float dInf = splinePositions[index];
                velocityCoef = (splinePositions[nextIndex] - dInf) / (nextIndex / 100.0f - tInf);
                distanceCoef = (t - tInf) * velocityCoef + dInf;
            } else {
                distanceCoef = 1.0f;
                velocityCoef = 0.0f;
            }
            float splineDistance = this.splineDistance;
            this.currVelocity = velocityCoef * splineDistance / splineDuration * 1000.0f;
            distance = distanceCoef * splineDistance;
        } else if (mode == 1) {
            // The position follows 3t²−2t³ of the signed distance, so it starts and ends with zero
            // slope and is halfway at t = 0.5.
            float t = (float) elapsed / duration;
            float t2 = t * t;
            float signedDistance = Math.signum(this.velocity) * this.totalDistance;
            this.currVelocity = (-t + t2) * (signedDistance * 6.0f);
            distance = (3.0f * t2 - 2.0f * t * t2) * signedDistance;
        } else if (mode != 2) {
            distance = 0.0;
        } else {
            // Plain kinematics with t in seconds: velocity v0 + at, distance v0·t + at²/2.
            float t = elapsed / 1000.0f;
            float startVelocity = this.velocity;
            float deltaVelocity = this.acceleration * t;
            this.currVelocity = deltaVelocity + startVelocity;
            distance = deltaVelocity * t / 2.0f + startVelocity * t;
        }
        // Rounding to int means finalPosition can differ from the exact curve by at most half a
        // pixel per sample.
        this.finalPosition = this.startPosition + (int) Math.round(distance);
        return true;
    }

    /**
     * Does not reset startTime; callers adjust or keep it so the scroll continues from the
     * previous phase. The duration is √(2|d|/2000) s: a 200 px scroll gives √0.2 s, about 447 ms.
     */
    public final void startScroll(int start, int end) {
        this.finished = false;
        this.mode = 1;
        this.startPosition = start;
        this.targetPosition = end;
        int delta = start - end;
        this.acceleration = delta > 0 ? -2000.0f : 2000.0f;
        this.velocity = -delta;
        this.totalDistance = Math.abs(delta);
        this.duration = (int) (Math.sqrt(delta * -2.0 / this.acceleration) * 1000.0);
    }

    public final void fling(int start, int velocity, int min, int max, int over) {
        // The overscroll allowance is stored first, so a springBack called below can cap its
        // distance with it.
        this.totalDistance = over;
        this.finished = false;
        this.velocity = velocity;
        float currVelocity = this.currVelocity = velocity;
        this.splineDuration = 0;
        this.duration = 0;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startPosition = start;
        this.finalPosition = start;
        if (start > max || start < min) {
            springBack(start, min, max, velocity);
            return;
        }
        this.mode = 0;
        double distance;
        if (velocity != 0) {
            // With L = ln(|v|·0.35/(friction·physicalCoef)), the duration is e^(L/(ratio−1))
            // seconds and the distance is e^(L·ratio/(ratio−1))·friction·physicalCoef. A zero
            // velocity leaves both at 0, so the next computeScrollOffset call after any elapsed
            // time returns false.
            double log = Math.log(Math.abs(velocity) * 0.35f / (this.friction * this.physicalCoef));
            double ratio = decelerationRatio;
            double ratioMinusOne = ratio - 1.0;
            this.duration = this.splineDuration = (int) (Math.exp(log / ratioMinusOne) * 1000.0);
            double distanceLog = Math.log(Math.abs(velocity) * 0.35f / (this.friction * this.physicalCoef));
            double coef = this.friction * this.physicalCoef;
            distance = Math.exp(ratio / ratioMinusOne * distanceLog) * coef;
        } else {
            distance = 0.0;
        }
        // splineDistance carries the velocity's sign. When the end is clamped, splineDuration
        // keeps the full value while duration shrinks; that gap is how continueWhenFinished
        // recognises a fling cut off at an edge.
        int end = start + (this.splineDistance = (int) (distance * Math.signum(currVelocity)));
        this.targetPosition = end;
        if (end < min) {
            adjustDuration(this.startPosition, end, min);
            this.targetPosition = min;
            end = min;
        }
        // Because end was reset to min above, this branch fires only for ends beyond max, as long
        // as min ≤ max.
        if (end > max) {
            adjustDuration(this.startPosition, end, max);
            this.targetPosition = max;
        }
    }

    // Precomputes the spline position and time tables by bisection.
    static {
        // For each i, bisection searches [min, 1] for the point where one cubic equals i/100
        // within 1e-5, then records the other cubic there; this fills both tables as inverse
        // mappings. The lower bounds carry over between iterations because the targets rise with
        // i.
        float positionMin = 0.0f;
        int i = 0;
        float timeMin = 0.0f;
        outer:
        while (i < 100) {
            float alpha = i / 100.0f;
            float positionMax = 1.0f;
            while (true) {
                float x = (positionMax - positionMin) / 2.0f + positionMin;
                float oneMinusX = 1.0f - x;
                float coef = x * 3.0f * oneMinusX;
                float cube = x * x * x;
                float tx = (x * 0.35000002f + oneMinusX * 0.175f) * coef + cube;
                if (Math.abs(tx - alpha) < 1e-05) {
                    splinePositions[i] = (oneMinusX * 0.5f + x) * coef + cube;
                    float timeMax = 1.0f;
                    while (true) {
                        float y = (timeMax - timeMin) / 2.0f + timeMin;
                        float oneMinusY = 1.0f - y;
                        float coefY = y * 3.0f * oneMinusY;
                        float cubeY = y * y * y;
                        float dy = (oneMinusY * 0.5f + y) * coefY + cubeY;
                        if (Math.abs(dy - alpha) < 1e-05) {
                            splineVelocities[i] = (y * 0.35000002f + oneMinusY * 0.175f) * coefY + cubeY;
                            i++;
                            continue outer;
                        }
                        if (dy > alpha) {
                            timeMax = y;
                            continue;
                        }
                        timeMin = y;
                    }
                }
                if (tx > alpha) {
                    positionMax = x;
                } else {
                    positionMin = x;
                }
            }
        }
        // Fixing both last entries at 1 lets interpolation from index 99 reach the full distance
        // and time.
        splineVelocities[100] = 1.0f;
        splinePositions[100] = 1.0f;
    }

    /**
     * The stopping distance v²/(2|a|) is capped at totalDistance by steepening the acceleration.
     * For example, v 1000 with a −2000 gives 250 px; with a cap of 100, a becomes −5000, the
     * distance 100 and the duration 200 ms.
     */
    public final void startSpringback() {
        int velocity = this.velocity;
        float distance = velocity * velocity / (Math.abs(this.acceleration) * 2.0f);
        float sign = Math.signum(this.velocity);
        float maxDistance = this.totalDistance;
        if (distance > maxDistance) {
            float currentVelocity = this.velocity;
            this.acceleration = -sign * currentVelocity * currentVelocity / (2.0f * maxDistance);
            distance = maxDistance;
        }
        this.totalDistance = (int) distance;
        this.mode = 2;
        int startPosition = this.startPosition;
        int startVelocity = this.velocity;
        this.targetPosition = startPosition + (int) (startVelocity <= 0 ? -distance : distance);
        this.duration = -(int) (startVelocity * 1000.0f / this.acceleration);
    }

    public final void springBack(int start, int min, int max, int velocity) {
        boolean pastMax = true;
        // Only positions strictly between min and max are treated as in range; a start exactly on
        // an edge still goes through the edge logic.
        if (start > min && start < max) {
            this.finished = true;
            return;
        }
        if (start <= max) {
            pastMax = false;
        }
        int edge = pastMax ? max : min;
        int overshoot = start - edge;
        // When the position is moving further out or is still, the motion is treated as a launch
        // from the edge. startTime is pulled back by the time already spent since then, so the
        // springback continues from the current point.
        if (overshoot * velocity >= 0) {
            float deceleration = (velocity != 0 ? velocity : overshoot) > 0 ? -2000.0f : 2000.0f;
            this.acceleration = deceleration;
            float time = (float) Math.sqrt((velocity * velocity / 2.0f / Math.abs(deceleration) + Math.abs(edge - start))
                    * 2.0 / Math.abs(this.acceleration));
            this.startTime -= (long) (int) ((time - -velocity / deceleration) * 1000.0f);
            this.startPosition = edge;
            this.velocity = (int) (-this.acceleration * time);
            startSpringback();
            return;
        }
        // When moving back toward the range, a fling is used if its natural distance exceeds the
        // overshoot, with bounds widened to include start; otherwise the position eases back to
        // the edge.
        double log = Math.log(Math.abs(velocity) * 0.35f / (this.friction * this.physicalCoef));
        double ratio = decelerationRatio;
        double coef = this.friction * this.physicalCoef;
        if (Math.exp(ratio / (ratio - 1.0) * log) * coef > Math.abs(overshoot)) {
            fling(start, velocity, pastMax ? min : start, pastMax ? start : max, this.totalDistance);
            return;
        }
        startScroll(start, edge);
    }

    // Chains the next motion phase once the current one has run its duration.
    public final boolean continueWhenFinished() {
        int mode = this.mode;
        // Mode 1 is the last phase. Mode 2, after reaching its peak, eases from targetPosition
        // back to startPosition, which is the edge.
        if (mode != 0) {
            if (mode == 1) {
                return false;
            }
            if (mode == 2) {
                this.startTime += (long) this.duration;
                startScroll(this.targetPosition, this.startPosition);
            }
        } else {
            int duration = this.duration;
            // A fling that ran its full spline has nothing left to chain. A clamped one hands its
            // edge velocity to a springback starting at the clamped target.
            if (duration >= this.splineDuration) {
                return false;
            }
            this.startPosition = this.targetPosition;
            this.acceleration = (this.velocity = (int) this.currVelocity) > 0 ? -2000.0f : 2000.0f;
            this.startTime += (long) duration;
            startSpringback();
        }
        // Samples immediately so finalPosition reflects the new phase before the next frame.
        computeScrollOffset();
        return true;
    }
}
