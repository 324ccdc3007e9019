/*
 * Turns touch gestures on a VideoThumbsListView into scrolling and item clicks by writing the
 * view's scroll state and asking it to lay out again. A fling hands the motion to the view's
 * scroller, a drag adds its distance straight to scrollX and reports the first scroll start, and a
 * confirmed tap finds the child under the finger and reports its position. Writes to scrollX and
 * fling starts are made while holding the view's monitor.
 */
package com.belrazo.binder.internal;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public GestureListener(VideoThumbsListView presenter) {
        this.presenter = presenter;
    }

    public boolean onDoubleTap(MotionEvent ev) {
        boolean ret = super.onDoubleTap(ev);

        Objects.toString(ev);
        return ret;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Any new touch stops a running fling at once, so the next gesture starts from the current
        // offset.
        presenter.scroller.forceFinished(true);

        if (presenter.videoListListener != null) {
            presenter.requestLayout();
        }

        // Returning true from onDown lets the detector go on to deliver the scroll, fling and tap
        // events for this gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        synchronized (presenter) {
            // velocityX is negated so that a leftward fling, which has negative velocity,
            // increases scrollX; the end offset is limited to 0..maxScrollOffset horizontally and
            // 0 vertically, so a velocity of -1200 flings toward higher offsets at 1200 px per
            // second.
            presenter.scroller.fling(presenter.scrollX, 0,
                    (int) -velocityX, 0, 0, presenter.maxScrollOffset, 0, 0);
        }

        presenter.requestLayout();

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        synchronized (presenter) {
            // The detector's distanceX is the previous x minus the current x, so dragging left
            // gives a positive value and advances the offset.
            presenter.scrollX += (int) distanceX;
        }

        // onScrollStarted fires only on the first scroll event while the flag is false; this class
        // never clears the flag.
        if (!presenter.scrolling) {
            presenter.scrolling = true;
            if (presenter.videoListListener != null) {
                presenter.videoListListener.onScrollStarted();
            }
        }

        presenter.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        Rect rect = new Rect();

        // Children are checked in index order against their left, top, right and bottom bounds.
        for (int i = 0; i < presenter.getChildCount(); i++) {
            View item = presenter.getChildAt(i);
            int left = item.getLeft();
            int right = item.getRight();
            rect.set(left, item.getTop(), right, item.getBottom());

            if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                continue;
            }

            if (presenter.itemClickListener != null) {
                // The position is offset by one from the child index. For child 0 with
                // currentPosition 4, the reported position is 5. The same value is passed as both
                // position and id.
                final int position = i + 1 + presenter.currentPosition;
                presenter.itemClickListener.onItemClick(presenter, item, position, position);
                // The clicked position is stored as the selection and a relayout requested, but
                // only when a click listener is set.
                presenter.selectedPosition = position;
                presenter.requestLayout();
            }
            // Only the first child under the tap is handled
            break;
        }

        // Taps are consumed even when no child lies under them.
        return true;
    }

    public final VideoThumbsListView presenter;


}
