package segments;

/** A segment's start time (microseconds). */
public final class SegmentTime {
    public final long startTime;

    public SegmentTime(long startTime) {
        this.startTime = startTime;
    }
}
