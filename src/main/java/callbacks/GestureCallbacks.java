package callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sc.securewebview.pdf.ZoomRecyclerView;

/**
 * Gesture listener of a zoomable view, by kind; 1: ZoomRecyclerView's double tap zooms in to its
 * maximum scale around the tapped point, or back to its default scale when zoomed in.
 */
public final class GestureCallbacks extends GestureDetector.SimpleOnGestureListener {
    public final Object owner;
    public final int kind;

    public GestureCallbacks(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ZoomRecyclerView view = (ZoomRecyclerView) this.owner;
        if (!view.scaleEnabled) {
            return false;
        }
        float from = view.getMScaleFactor();
        if (from > view.defaultScale) {
            view.animateScale(from, view.defaultScale);
        } else {
            view.focusX = e.getX();
            view.focusY = e.getY();
            view.animateScale(from, view.maxScale);
        }
        return true;
    }
}
