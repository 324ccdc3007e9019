package scrolling;

import androidx.compose.foundation.gestures.ScrollableState;

/**
 * Hands scroll deltas (packed float offsets) to a scrollable state along its axis; source and mode
 * are the scroll's origin and kind the caller passes on.
 */
public final class ScrollLogic {
    public final ScrollableState state;
    public final boolean vertical;
    public Object source;
    public int mode;

    public ScrollLogic(ScrollableState state, boolean vertical) {
        this.state = state;
        this.vertical = vertical;
    }

    /** Scrolls by the axis component of offset and returns the part consumed, packed the same way. */
    public long performScroll(Object source, long offset, int mode) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        float consumed = state.dispatchRawDelta(vertical ? y : x);
        float cx = vertical ? 0f : consumed;
        float cy = vertical ? consumed : 0f;
        return ((long) Float.floatToRawIntBits(cx) << 32) | (Float.floatToRawIntBits(cy) & 0xffffffffL);
    }
}
