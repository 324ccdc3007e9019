package gesture;

import android.content.Context;
import android.view.GestureDetector;

/**
 * The gesture detector ZoomRecyclerView feeds every touch event to (its flingDetector): taps,
 * double taps and flings go to the listener it is made with.
 */
public final class GestureHelper {
    public final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }
}
