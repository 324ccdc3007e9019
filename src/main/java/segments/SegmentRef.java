package segments;

/** A reference to a segment. */
public final class SegmentRef {
    public final Segment segment;

    public SegmentRef(Segment segment) {
        this.segment = segment;
    }
}
