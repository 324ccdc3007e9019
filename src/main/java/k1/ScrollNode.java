package k1;

import androidx.compose.foundation.gestures.Orientation;

/** A scrollable element: its axis, whether it is reversed, and what scrolls it. */
public final class ScrollNode {
    public final Orientation orientation;
    public final boolean reversed;
    public final ScrollController scrollController;

    public ScrollNode(Orientation orientation, boolean reversed, ScrollController scrollController) {
        this.orientation = orientation;
        this.reversed = reversed;
        this.scrollController = scrollController;
    }

    public boolean isReversed() {
        return reversed;
    }
}
