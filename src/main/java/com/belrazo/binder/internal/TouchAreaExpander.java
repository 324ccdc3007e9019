package com.belrazo.binder.internal;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/** Enlarges the touch area of a view by installing a {@link TouchDelegate} on {@link TableCellView}. */
public final class TouchAreaExpander implements Runnable {

    public final View view;
    public final TableCellView parentView;

    /**
     * The connector is the view whose touch area grows; the parent receives the delegate.
     */
    public TouchAreaExpander(View connector, TableCellView parent) {
        this.view = connector;
        this.parentView = parent;
    }

    @Override
    public final void run() {
        Rect touchArea = new Rect();
        // The hit rect is in the parent's coordinates, which is what TouchDelegate expects.
        view.getHitRect(touchArea);

        // Extend area of the hittable region.
        int increment = 30;
        // Math.max keeps a negative increment from shrinking the area; with 30, a 100x40 rect
        // grows to 160x100.
        touchArea.top -= Math.max(0, increment);
        touchArea.bottom += Math.max(0, increment);
        touchArea.left -= Math.max(0, increment);
        touchArea.right += Math.max(0, increment);

        // Set the touch delegate for the parent.
        TouchDelegate touchDelegate = new TouchDelegate(touchArea, view);
        // A parent holds one delegate, so this replaces any earlier one.
        parentView.setTouchDelegate(touchDelegate);
    }
}
