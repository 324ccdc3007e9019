package com.belrazo.binder.internal;

import android.graphics.Point;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;

import app.wrapper.LibraryMembers;

/**
 * Moves the floating item of the drag-sort list toward its drop slot over the given milliseconds.
 * The list is the served library's: its float place, heights and float view steps are reached by
 * their names there.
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
        Point point = (Point) LibraryMembers.get(listView, "mFloatLoc");
        float deltaY = (float) (point.y - top);
        float deltaX = (float) (point.x - left);
        float timeLeft = 1.0F - frac;
        // While the remaining fraction is below either offset-to-slope ratio, the point is set
        // slope*timeLeft from the target, reaching it at frac=1. With slopeY=40 and frac=0.75, y =
        // top+10.
        if (timeLeft < Math.abs(deltaY / slopeY) || timeLeft < Math.abs(deltaX / slopeX)) {
            point = (Point) LibraryMembers.get(listView, "mFloatLoc");
            point.y = top + (int) (slopeY * timeLeft);
            point.x = listView.getPaddingLeft() + (int) (slopeX * timeLeft);
            int firstVisibleItem = listView.getFirstVisiblePosition();
            int currentFloatPosition = firstVisibleItem + listView.getChildCount() / 2;
            View currentFloatView = listView.getChildAt(listView.getChildCount() / 2);
            if (currentFloatView != null) {
                LibraryMembers.call(DragSortListView.class, listView, "doDragFloatView",
                        new Class<?>[] {int.class, View.class, boolean.class}, currentFloatPosition, currentFloatView, true);
            }
        }
    }

    /**
     * Target top: the source top for the same slot, half a row above it when moving down, or below
     * its bottom minus the float view's height when moving up. With a collapsed row height of 100 and a divider of 2, halfHeight is 51.
     */
    public final int computeFloatTop() {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int halfHeight = ((int) LibraryMembers.get(listView, "mItemHeightCollapsed") + listView.getDividerHeight()) / 2;
        View srcView = listView.getChildAt(sourcePosition - firstVisiblePosition);
        if (srcView != null) {
            if (sourcePosition == dropPosition) {
                return srcView.getTop();
            }
            if (sourcePosition < dropPosition) {
                return srcView.getTop() - halfHeight;
            }
            return srcView.getBottom() + halfHeight - (int) LibraryMembers.get(listView, "mFloatViewHeight");
        }
        // If the source row is not among the visible children, the animation is marked done and -1
        // returned.
        done = true;
        return -1;
    }

    @Override
    public final void onStop() {
        LibraryMembers.call(DragSortListView.class, listView, "dropFloatView", new Class<?>[0]);
    }
}
