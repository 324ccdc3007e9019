package segments;

/** A media segment by its index. */
public final class Segment {
    public final int index;

    public Segment(int index) {
        this.index = index;
    }
}
