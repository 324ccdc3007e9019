/*
 * Turns gestures on a page container into container calls and events. Double taps go straight to
 * the container. Long presses reach it only while it is long clickable. Confirmed single taps
 * store the tap point on the container and raise an event carrying the container and the motion
 * event. Scrolls are reported as consumed without any other action.
 */
package com.belrazo.binder.ui.page;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belrazo.binder.ui.eventbus.CoreBusProvider;
import com.belrazo.binder.ui.eventbus.CoreEvent;

public final class PageGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PageContainer container;

    public PageGestureListener(PageContainer container) {
        this.container = container;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        this.container.onDoubleTapped();
        // Returning true marks the double tap as consumed.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        if (this.container.isLongClickable()) {
            this.container.onLongPressed(event);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Coordinates are cut to whole pixels, so 120.7 is stored as 120; they are written before
        // the event is built, so the container already holds the tap point when the event is
        // handed on.
        this.container.mLastSingleTapX = (int) event.getX();
        this.container.mLastSingleTapY = (int) event.getY();
        // 501: event code posted for a confirmed single tap on the page
        CoreEvent tap = CoreEvent.obtain(this.container, 501, event);
        CoreBusProvider.getInstance().c(tap);
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
        // Every scroll is reported as consumed, and its distances are ignored.
        return true;
    }
}
