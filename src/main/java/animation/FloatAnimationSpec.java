/*
 * Declares float animation operations keyed by play times in nanoseconds, for implementations to
 * define.
 */
package animation;

public interface FloatAnimationSpec {
    float getVelocity(long playTimeNanos, float initialValue);

    float getValue(float initialValue, float targetValue, long playTimeNanos);

    float getFinalValue();

    long getDurationNanos(float initialValue);

    float getInitialVelocity(float initialValue, float velocity);
}
