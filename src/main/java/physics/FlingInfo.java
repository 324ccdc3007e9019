package physics;

/**
 * A fling: its start velocity, distance and duration.
 */
public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    /** In milliseconds. */
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }
}
