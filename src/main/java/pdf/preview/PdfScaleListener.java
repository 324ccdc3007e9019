/*
 * Applies pinch-zoom gestures to a ZoomRecyclerView by writing the scale, the translation bounds,
 * the focus and the translation into the view's fields, then invalidating it. During a gesture,
 * each step multiplies the scale by the detector's factor, clamps it and shifts the translation by
 * the focus, with panning locked. When the gesture ends at or below the default scale, the view
 * animates back to the default. Panning is unlocked at the end of every gesture.
 */
package pdf.preview;

import android.view.ScaleGestureDetector;

import com.sc.securewebview.pdf.ZoomRecyclerView;

import fs.Intrinsics;

public final class PdfScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final ZoomRecyclerView zoomView;

    public PdfScaleListener(ZoomRecyclerView zoomRecyclerView) {
        this.zoomView = zoomRecyclerView;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.f(detector, "detector");
        ZoomRecyclerView zoomRecyclerView = this.zoomView;
        float mScaleFactor = zoomRecyclerView.getMScaleFactor();
        zoomRecyclerView.setMScaleFactor(detector.getScaleFactor() * zoomRecyclerView.getMScaleFactor());
        // Clamps to the range minScale to maxScale. Example: a factor of 1.5 on a scale of 2.5
        // with maxScale 3 gives 3.75, which is stored as 3.
        zoomRecyclerView.setMScaleFactor(Math.max(zoomRecyclerView.minScale, Math.min(zoomRecyclerView.getMScaleFactor(), zoomRecyclerView.maxScale)));
        // The lower translation bounds are the view size minus the scaled size; a width of 1000 at
        // scale 2 gives 1000 - 2000 = -1000.
        zoomRecyclerView.minTranX = zoomRecyclerView.getMViewWidth() - (zoomRecyclerView.getMViewWidth() * zoomRecyclerView.getMScaleFactor());
        zoomRecyclerView.minTranY = zoomRecyclerView.getMViewHeight() - (zoomRecyclerView.getMViewHeight() * zoomRecyclerView.getMScaleFactor());
        zoomRecyclerView.focusX = detector.getFocusX();
        zoomRecyclerView.focusY = detector.getFocusY();
        // mScaleFactor still holds the value from before this step, so the shift is focus times
        // (old scale - new scale). Example: focus 400 going from 1.0 to 1.5 lowers mTranX by 200.
        float focusX = zoomRecyclerView.focusX * (mScaleFactor - zoomRecyclerView.getMScaleFactor());
        float focusY = zoomRecyclerView.focusY * (mScaleFactor - zoomRecyclerView.getMScaleFactor());
        zoomRecyclerView.mTranX = zoomRecyclerView.getMTranX() + focusX;
        zoomRecyclerView.mTranY = zoomRecyclerView.getMTranY() + focusY;
        zoomRecyclerView.panLocked = true;
        zoomRecyclerView.invalidate();
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        Intrinsics.f(detector, "detector");
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector detector) {
        Intrinsics.f(detector, "detector");
        ZoomRecyclerView zoomRecyclerView = this.zoomView;
        if (zoomRecyclerView.getMScaleFactor() <= zoomRecyclerView.defaultScale) {
            // Recovers the focus from the current translation before the scale animation. Example:
            // mTranX -100 at scale 0.5 gives 100 / -0.5 = -200. At scale 1 with zero translation
            // the division is 0/0, which gives NaN, and the checks below turn it into 0.
            zoomRecyclerView.focusX = (-zoomRecyclerView.getMTranX()) / (zoomRecyclerView.getMScaleFactor() - 1);
            zoomRecyclerView.focusY = (-zoomRecyclerView.getMTranY()) / (zoomRecyclerView.getMScaleFactor() - 1);
            if (Float.isNaN(zoomRecyclerView.focusX)) {
                zoomRecyclerView.focusX = 0.0f;
            }
            if (Float.isNaN(zoomRecyclerView.focusY)) {
                zoomRecyclerView.focusY = 0.0f;
            }
            zoomRecyclerView.animateScale(zoomRecyclerView.getMScaleFactor(), zoomRecyclerView.defaultScale);
        }
        // This pairs with the lock set in onScale. A gesture that ends above defaultScale keeps
        // its zoom, and only the pan lock is released.
        zoomRecyclerView.panLocked = false;
    }
}
