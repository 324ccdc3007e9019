package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mobeta.android.dslv.DragSortListView;

public final class DragFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final DragSortTouchBase swipeController;

    public DragFlingListener(DragSortTouchBase swipeController) {
        this.swipeController = swipeController;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Acts only during a swipe-to-remove. A fling faster than 500 px/s removes the row unless
        // it has already moved over a fifth of the list width the other way. With width 1000, a
        // rightward fling needs positionX above -200.
        if (swipeController.removeEnabled && swipeController.removing) {
            int w = swipeController.listView.getWidth();
            int minPos = w / 5;
            if (velocityX > 500) {
                if (swipeController.positionX > -minPos) {
                    DragSortListView z = swipeController.listView;
                    z.e0 = true;
                    z.a(true, velocityX);
                }
            } else if (velocityX < -500) {
                if (swipeController.positionX < minPos) {
                    DragSortListView z2 = swipeController.listView;
                    z2.e0 = true;
                    z2.a(true, velocityX);
                }
            }
            swipeController.removing = false;
        }
        // Returns false, so the fling is never reported as consumed.
        return false;
    }

}
