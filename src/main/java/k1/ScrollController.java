package k1;

import androidx.compose.foundation.gestures.ScrollableState;

/** Scrolls a scrollable state by deltas. */
public final class ScrollController {
    public final ScrollableState state;

    public ScrollController(ScrollableState state) {
        this.state = state;
    }

    /** Scrolls by delta pixels and returns the part consumed. */
    public float scrollBy(float delta) {
        return state.dispatchRawDelta(delta);
    }

    /** Scrolls by an offset (packed floats) that has one non-zero axis; source is the scroll's origin. */
    public void scroll(int source, long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        state.dispatchRawDelta(x != 0f ? x : y);
    }
}
