/*
 * Interpolates a float from initial to target along an easing curve over a fixed run time after a
 * delay. Velocity is a one-millisecond finite difference of the value, and duration is the delay
 * plus the run time.
 */
package animation;

import androidx.compose.animation.core.Easing;

public final class TweenSpec implements FloatSpec {
    public final int durationMillis;
    public final Easing easing;
    public final long durationNanos;
    public final long delayNanos;

    public TweenSpec(int durationMillis, int delayMillis, Easing easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
        this.durationNanos = (long) durationMillis * 1000000L;
        this.delayNanos = (long) delayMillis * 1000000L;
    }

    @Override
    public final float getValue(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Play time is clamped to the running window: with delay 100 ms and duration 300 ms, 250
        // ms gives 150 ms and progress 0.5, and the eased fraction then mixes the two ends.
        long playTime = playTimeNanos - this.delayNanos;
        if (playTime < 0L) {
            playTime = 0L;
        }

        long theDuration = this.durationNanos;
        if (playTime > theDuration) {
            playTime = theDuration;
        }

        // A zero duration jumps straight to full progress instead of dividing by zero.
        float progressRatio = this.durationMillis == 0 ? 1.0F : (float) playTime / (float) theDuration;
        float easedProgress = this.easing.transform(progressRatio);
        return targetValue * easedProgress + (1 - easedProgress) * initialValue;
    }

    @Override
    public final float getVelocity(long playTimeNanos, float initialValue, float targetValue, float velocity) {
        long playTime = playTimeNanos - this.delayNanos;
        if (playTime < 0L) {
            playTime = 0L;
        }

        long theDurationAndDelay = this.durationNanos;
        if (playTime <= theDurationAndDelay) {
            theDurationAndDelay = playTime;
        }

        // At the very start there is no earlier sample, so the caller's velocity is returned
        // unchanged.
        if (theDurationAndDelay == 0L) {
            return velocity;
        }

        // The value 1 ms earlier is subtracted from the current one and the difference is scaled
        // by 1000, giving change per second; past the end, the last millisecond of the run is
        // used.
        float v1 = this.getValue(theDurationAndDelay + this.delayNanos - 1000000L, initialValue, targetValue, velocity);
        float v2 = this.getValue(theDurationAndDelay + this.delayNanos, initialValue, targetValue, velocity);
        return (v2 - v1) * 1000.0F;
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float velocity) {
        return this.delayNanos + this.durationNanos;
    }
}
