package k1;

/** The scroll distance consumed so far by the drags dispatched to it. */
public final class ScrollDelta {
    public float consumed;

    public static void dispatch(ScrollDelta target, float consumed) {
        target.consumed += consumed;
    }
}
