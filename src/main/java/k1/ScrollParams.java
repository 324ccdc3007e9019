package k1;

import androidx.compose.foundation.gestures.Orientation;

/** The axis a scroll runs along. */
public final class ScrollParams {
    public final Orientation orientation;

    public ScrollParams(Orientation orientation) {
        this.orientation = orientation;
    }
}
