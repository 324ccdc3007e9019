package k1;

/** One drag step: the offset moved (packed floats) and whether the drag direction is reversed. */
public final class DragDelta {
    public final long delta;
    public final boolean reversed;

    public DragDelta(long delta, boolean reversed) {
        this.delta = delta;
        this.reversed = reversed;
    }
}
