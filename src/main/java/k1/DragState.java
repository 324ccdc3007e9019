package k1;

/** The drag distance gathered since the last frame reported it. */
public final class DragState {
    public float accumulatedDelta;
}
