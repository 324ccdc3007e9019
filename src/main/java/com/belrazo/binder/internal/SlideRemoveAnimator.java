package com.belrazo.binder.internal;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Animates a removal by shrinking the removed row and, if different, the other row from their
 * current height toward a base height.
 */
public final class SlideRemoveAnimator extends DragSortAnimator {

    public final DragSortListView listView;
    public int otherPosition;
    public float slideOffset;
    public int topBaseHeight = -1;
    public int bottomBaseHeight = -1;
    public int itemPosition;
    public float topHeightRange;
    public float bottomHeightRange;

    public SlideRemoveAnimator(DragSortListView listView, int i) {
        super(listView, i);
        this.listView = listView;
    }

    @Override
    public final void animateStep(float f) {
        // g is the remaining fraction: at f = 0.25, rows keep 75% of their extra height.
        float g = 1.0f - f;
        int firstPosition = this.listView.getFirstVisiblePosition();
        View childAt = this.listView.getChildAt(this.itemPosition - firstPosition);
        DragSortListView var = this.listView;
        if (var.e0) {
            // In this mode, f is reused as the seconds elapsed since startTime. A zero interval
            // returns so no zero-length step is applied.
            f = ((float) (SystemClock.uptimeMillis() - this.startTime)) / 1000.0f;
            if (f == 0.0f) {
                return;
            }
            float step = var.f0 * f;
            int width = var.getWidth();
            float velocity = var.f0;
            // The slide speeds up in the direction it is already moving
            var.f0 = (velocity > 0.0f ? 1 : -1) * f * (float) width + velocity;
            this.slideOffset += step;
            var.b.x = (int) this.slideOffset;
            f = this.slideOffset;
            // While the slide offset stays within plus or minus the list width, the timer restarts
            // and the height shrink is skipped. Once the offset passes either edge, execution
            // falls through to the shrink below.
            if (f < (float) width && this.slideOffset > (float) (-width)) {
                this.startTime = SystemClock.uptimeMillis();
                int firstPosition2 = var.getFirstVisiblePosition();
                int i = (var.getChildCount() / 2) + firstPosition2;
                int halfIdx = var.getChildCount() / 2;
                View v = var.getChildAt(halfIdx);
                if (v == null) {
                    return;
                }
                var.b(i, v, true);
                return;
            }
        }
        ViewGroup.LayoutParams params;
        if (childAt != null) {
            // -1 is a sentinel: the base height and range are captured once, on the first frame
            // the row is visible.
            if (this.topBaseHeight == -1) {
                this.topBaseHeight = this.listView.c(this.itemPosition, childAt, false);
                this.topHeightRange = (float) (childAt.getHeight() - this.topBaseHeight);
            }

            int deltaHeight = (int) (this.topHeightRange * g);
            // The extra height never drops below 1 px. For example, a range of 120 with g = 0.004
            // gives 0, which is raised to 1.
            int newHeight = Math.max(deltaHeight, 1);
            params = childAt.getLayoutParams();
            params.height = this.topBaseHeight + newHeight;
            childAt.setLayoutParams(params);
        }

        // The second row is resized only when it is a different position from the removed item.
        if (this.otherPosition != this.itemPosition) {
            childAt = this.listView.getChildAt(this.otherPosition - firstPosition);
            if (childAt != null) {
                if (this.bottomBaseHeight == -1) {
                    this.bottomBaseHeight = this.listView.c(this.otherPosition, childAt, false);
                    this.bottomHeightRange = (float) (childAt.getHeight() - this.bottomBaseHeight);
                }

                f = this.bottomHeightRange * g;
                int delta =  (int) f;
                int newH = Math.max(delta ,1);
                ViewGroup.LayoutParams params2 = childAt.getLayoutParams();
                params2.height = this.bottomBaseHeight + newH;
                childAt.setLayoutParams(params2);
            }
        }

    }

    @Override
    public final void onAnimationEnd() {
        DragSortListView var = this.listView;
        var.getHeaderViewsCount();
        var.r = 1;
        var.b();
        int firstPosition = var.getFirstVisiblePosition();
        // If var.m lies above the first visible row, the list steps back one position and keeps
        // the first child's top offset.
        if (var.m < firstPosition) {
            View first = var.getChildAt(0);
            var.setSelectionFromTop(firstPosition - 1,
                    (first != null ? first.getTop() : 0) - var.getPaddingTop());
        }
        var.m = -1;
        var.j = -1;
        var.k = -1;
        var.i = -1;
        // The final value of var.r is 3 when var.N is set, and 0 otherwise.
        if (var.N) {
            var.r = 3;
            return;
        }
        var.r = 0;
    }
}
