package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PageGestureListener implements GestureDetector.OnDoubleTapListener {
    public final BinderConversationFragment owner;

    public PageGestureListener(BinderConversationFragment pageViewFragment) {
        this.owner = pageViewFragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Only one single tap is handled per gesture cycle; further confirmations return false
        // until a flag reset.
        if (this.owner.singleTapHandled) {
            return false;
        }
        this.owner.singleTapHandled = true;
        // A single tap after a double-tap zoom leaves the zoom, resets all tap state, and hides
        // the controls. Otherwise it shows them.
        if (this.owner.doubleTapZoom) {
            if (this.owner.zoomActive) {
                this.owner.exitZoom();
            }
            this.owner.pendingSingleTap = false;
            this.owner.doubleTapZoom = false;
            this.owner.singleTapHandled = false;
            this.owner.setControlsVisible(false);
        } else {
            this.owner.setControlsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        if (!this.owner.isGestureEnabled()) {
            return false;
        }
        // A double tap while zoomed leaves the zoom and resets the same state as a single tap
        // does.
        if (this.owner.zoomActive) {
            this.owner.exitZoom();
            this.owner.pendingSingleTap = false;
            this.owner.doubleTapZoom = false;
            this.owner.singleTapHandled = false;
            this.owner.setControlsVisible(false);
            return true;
        }
        // Pending message 3 is cancelled before a double-tap zoom begins.
        this.owner.handler.removeMessages(3);
        this.owner.pendingSingleTap = false;
        this.owner.doubleTapZoom = true;
        this.owner.singleTapHandled = false;
        if (!this.owner.controlsShown) {
            this.owner.setControlsVisible(true);
        }
        this.owner.scheduleAction(104);
        this.owner.centerView();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Returning false leaves the events inside a double tap to other handlers.
        return false;
    }
}
