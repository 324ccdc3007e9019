package com.belrazo.binder.internal;

import android.graphics.Point;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Moves the floating item of the drag-sort list toward its drop slot over the given milliseconds.
 */
public final class DragSortFloatAnimator extends FloatAnimator {

    public final DragSortListView listView;
    public int dropPosition;
    public float slopeY;
    public int sourcePosition;
    public float slopeX;

    public DragSortFloatAnimator(DragSortListView listView, int millis) {
        super(listView, millis);

        this.listView = listView;
    }

    @Override
    public final void onUpdate(float frac) {
        int top = computeFloatTop();
        int left = listView.getPaddingLeft();
        Point point = listView.b;
        float deltaY = (float) (point.y - top);
        float deltaX = (float) (point.x - left);
        float timeLeft = 1.0F - frac;
        // While the remaining fraction is below either offset-to-slope ratio, the point is set
        // slope*timeLeft from the target, reaching it at frac=1. With slopeY=40 and frac=0.75, y =
        // top+10.
        if (timeLeft < Math.abs(deltaY / slopeY) || timeLeft < Math.abs(deltaX / slopeX)) {
            point = listView.b;
            point.y = top + (int) (slopeY * timeLeft);
            point.x = listView.getPaddingLeft() + (int) (slopeX * timeLeft);
            int firstVisibleItem = listView.getFirstVisiblePosition();
            int currentFloatPosition = firstVisibleItem + listView.getChildCount() / 2;
            View currentFloatView = listView.getChildAt(listView.getChildCount() / 2);
            if (currentFloatView != null) {
                listView.b(currentFloatPosition, currentFloatView, true);
            }
        }
    }

    /**
     * Target top: the source top for the same slot, half a row above it when moving down, or below
     * its bottom minus t when moving up. With s=100 and a divider of 2, halfHeight is 51.
     */
    public final int computeFloatTop() {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int halfHeight = (listView.s + listView.getDividerHeight()) / 2;
        View srcView = listView.getChildAt(sourcePosition - firstVisiblePosition);
        if (srcView != null) {
            if (sourcePosition == dropPosition) {
                return srcView.getTop();
            }
            if (sourcePosition < dropPosition) {
                return srcView.getTop() - halfHeight;
            }
            return srcView.getBottom() + halfHeight - listView.t;
        }
        // If the source row is not among the visible children, the animation is marked done and -1
        // returned.
        done = true;
        return -1;
    }

    @Override
    public final void onStop() {
        listView.d();
    }
}
