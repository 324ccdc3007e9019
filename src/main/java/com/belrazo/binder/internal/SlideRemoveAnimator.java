/*
 * Runs each animation step that DragSortAnimator drives with a progress value f, and finishes the
 * drag-sort removal at the end. With the list's remove-velocity mode on, a step slides the float
 * view sideways by elapsed time and velocity, then re-drags until the view passes the list width.
 * Once it has passed, or with the mode off, the heights of the removed row and the other row
 * shrink toward their base heights. onAnimationEnd notifies the remove listener, destroys the
 * float view, keeps the scroll position and resets the list's drag positions and state.
 */
package com.belrazo.binder.internal;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortListView;

import app.wrapper.LibraryMembers;

/**
 * Animates a removal by shrinking the removed row and, if different, the other row from their
 * current height toward a base height. The list is the served library's: its removal velocity, float
 * place, drag state, positions and float view steps are reached by their names there.
 */
public final class SlideRemoveAnimator extends DragSortAnimator {

    public final DragSortListView listView;
    public int otherPosition;
    /**
     * Accumulated sideways offset in pixels, copied into the float location's x on each velocity
     * step.
     */
    public float slideOffset;
    /**
     * -1 means not yet measured; the first step that finds the row on screen fills it together
     * with the height range.
     */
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
        // g falls from 1 to 0 as f rises, so the extra height above the base shrinks away.
        float g = 1.0f - f;
        int firstPosition = this.listView.getFirstVisiblePosition();
        // Null when the row is scrolled off screen, in which case its height step is skipped.
        View childAt = this.listView.getChildAt(this.itemPosition - firstPosition);
        DragSortListView listView = this.listView;
        if ((boolean) LibraryMembers.get(listView, "mUseRemoveVelocity")) {
            // In velocity mode f is redefined as seconds since the last step; zero elapsed time
            // skips the step, since it would move nothing.
            f = ((float) (SystemClock.uptimeMillis() - this.startTime)) / 1000.0f;
            if (f == 0.0f) {
                return;
            }
            // Example: velocity 500 px/s, 0.016 s elapsed, width 1000: the step moves 8 px and the
            // velocity becomes 500 + 0.016 * 1000 = 516.
            float step = (float) LibraryMembers.get(listView, "mRemoveVelocityX") * f;
            int width = listView.getWidth();
            float velocity = (float) LibraryMembers.get(listView, "mRemoveVelocityX");
            // The slide speeds up in the direction it is already moving
            LibraryMembers.set(listView, "mRemoveVelocityX", (velocity > 0.0f ? 1 : -1) * f * (float) width + velocity);
            this.slideOffset += step;
            ((android.graphics.Point) LibraryMembers.get(listView, "mFloatLoc")).x = (int) this.slideOffset;
            f = this.slideOffset;
            // While the offset stays strictly between minus width and width, the clock restarts
            // and the step returns before any height change; beyond that it falls through to the
            // shrink.
            if (f < (float) width && this.slideOffset > (float) (-width)) {
                this.startTime = SystemClock.uptimeMillis();
                int currentFirstPosition = listView.getFirstVisiblePosition();
                // Example: first visible position 10 with 7 children gives child index 3 and
                // position 13.
                int middlePosition = (listView.getChildCount() / 2) + currentFirstPosition;
                int halfIdx = listView.getChildCount() / 2;
                View middleChild = listView.getChildAt(halfIdx);
                // With no children there is no middle child; the step returns with the clock
                // already restarted.
                if (middleChild == null) {
                    return;
                }
                LibraryMembers.call(DragSortListView.class, listView, "doDragFloatView",
                        new Class<?>[] {int.class, View.class, boolean.class}, middlePosition, middleChild, true);
                return;
            }
        }
        ViewGroup.LayoutParams params;
        if (childAt != null) {
            // Base height and range are measured once and then reused, so later steps scale from
            // the height the row had at the start.
            if (this.topBaseHeight == -1) {
                this.topBaseHeight = (int) LibraryMembers.call(DragSortListView.class, this.listView, "getChildHeight",
                        new Class<?>[] {int.class, View.class, boolean.class}, this.itemPosition, childAt, false);
                this.topHeightRange = (float) (childAt.getHeight() - this.topBaseHeight);
            }

            int deltaHeight = (int) (this.topHeightRange * g);
            // Clamped to at least 1 px so the row never reaches its bare base height
            // mid-animation. Example: range 40 and g 0.5 give base + 20; g 0 gives base + 1.
            int newHeight = Math.max(deltaHeight, 1);
            params = childAt.getLayoutParams();
            params.height = this.topBaseHeight + newHeight;
            childAt.setLayoutParams(params);
        }

        // The other row is resized only when it differs from the removed row, so no row is resized
        // twice in one step.
        if (this.otherPosition != this.itemPosition) {
            childAt = this.listView.getChildAt(this.otherPosition - firstPosition);
            if (childAt != null) {
                if (this.bottomBaseHeight == -1) {
                    this.bottomBaseHeight = (int) LibraryMembers.call(DragSortListView.class, this.listView, "getChildHeight",
                            new Class<?>[] {int.class, View.class, boolean.class}, this.otherPosition, childAt, false);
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
        DragSortListView listView = this.listView;
        int headerCount = listView.getHeaderViewsCount();
        // The drag state is set to 1 before the remove listener runs, and replaced by 3 or 0 at
        // the end.
        LibraryMembers.set(listView, "mDragState", 1);
        DragSortListView.RemoveListener removeListener =
                (DragSortListView.RemoveListener) LibraryMembers.get(listView, "mRemoveListener");
        if (removeListener != null) {
            // Header views are subtracted so the listener gets a position without headers.
            // Example: source position 5 with 2 headers removes item 3.
            removeListener.remove((int) LibraryMembers.get(listView, "mSrcPos") - headerCount);
        }
        LibraryMembers.call(DragSortListView.class, listView, "destroyFloatView", new Class<?>[0]);
        int firstPosition = listView.getFirstVisiblePosition();
        // If the source position lies above the first visible row, the list steps back one position and keeps
        // the first child's top offset.
        if ((int) LibraryMembers.get(listView, "mSrcPos") < firstPosition) {
            View first = listView.getChildAt(0);
            // Example: first visible 8, first child top 12, top padding 4: the selection becomes
            // position 7 at 8 px from the top.
            listView.setSelectionFromTop(firstPosition - 1,
                    (first != null ? first.getTop() : 0) - listView.getPaddingTop());
        }
        // All four positions are set to -1, so no drag position from this removal carries into the
        // next drag.
        LibraryMembers.set(listView, "mSrcPos", -1);
        LibraryMembers.set(listView, "mFirstExpPos", -1);
        LibraryMembers.set(listView, "mSecondExpPos", -1);
        LibraryMembers.set(listView, "mFloatPos", -1);
        // The final drag state is 3 while the list is in a touch event, and 0 otherwise.
        if ((boolean) LibraryMembers.get(listView, "mInTouchEvent")) {
            LibraryMembers.set(listView, "mDragState", 3);
            return;
        }
        LibraryMembers.set(listView, "mDragState", 0);
    }
}
