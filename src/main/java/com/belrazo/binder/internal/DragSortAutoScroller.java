/*
 * Runs as a task that reposts itself to scroll a drag-sort list while an item is dragged toward
 * the top or bottom. Each run turns the drag depth into a speed through the list's scroll profile.
 * It then converts speed and elapsed time into a pixel offset, moves the list, lays out its
 * children again, moves the float view and posts itself again. Setting stopped ends the loop on
 * the next run.
 */
package com.belrazo.binder.internal;

import android.os.SystemClock;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;

import app.wrapper.LibraryMembers;

/**
 * Scrolls the list while an item is dragged near an edge, and reposts itself every frame until
 * stopped is set. The list is the served library's: the touch and float view places, scroll regions,
 * scroll profile and layout-blocking flag are read by their names there.
 */
public final class DragSortAutoScroller implements Runnable {
    public final DragSortListView listView;
    /**
     * Uptime in milliseconds of the previous step. It sets the elapsed time for the next offset
     * and is passed to the scroll profile.
     */
    public long lastTime;
    /**
     * 0 scrolls up toward the first item. Any other value scrolls down.
     */
    public int direction;
    public int offset;
    public long now;
    /**
     * Cleared whenever a run ends without reposting.
     */
    public boolean scrolling;
    public boolean stopped;
    public float speed;

    public DragSortAutoScroller(DragSortListView listView) {
        this.listView = listView;
        this.scrolling = false;
    }

    @Override
    public void run() {
        // A stopped scroller returns without posting itself, which ends the loop.
        if (this.stopped) {
            this.scrolling = false;
        } else {
            int first = this.listView.getFirstVisiblePosition();
            int last = this.listView.getLastVisiblePosition();
            int count = this.listView.getCount();
            int padTop = this.listView.getPaddingTop();
            int listHeight =
                    this.listView.getHeight() - padTop - this.listView.getPaddingBottom();
            int y0 = (int) LibraryMembers.get(this.listView, "mY");
            int mid = (int) LibraryMembers.get(this.listView, "mFloatViewMid");
            int half = (int) LibraryMembers.get(this.listView, "mFloatViewHeightHalf");
            // minY is the lower of the touch point and the float view's bottom, and maxY is the
            // higher of the touch point and its top. Each is used to measure how far the drag
            // reaches into a scroll region.
            int minY = Math.min(y0, mid + half);
            int maxY = Math.max(y0, mid - half);
            float speed;
            View v;
            if (this.direction == 0) {
                v = this.listView.getChildAt(0);
                if (v == null) {
                    this.scrolling = false;
                    return;
                }

                // The first item is at the top of the padded area, so there is nothing left to
                // scroll up.
                if (first == 0 && v.getTop() == padTop) {
                    this.scrolling = false;
                    return;
                }

                // Depth into the up-scroll region as a fraction of its height. For example, start
                // 100, maxY 70 and height 60 give 0.5.
                speed = ((float) LibraryMembers.get(this.listView, "mUpScrollStartYF") - maxY)
                        / (float) LibraryMembers.get(this.listView, "mDragUpScrollHeight");
                this.speed = ((DragSortListView.DragScrollProfile) LibraryMembers.get(this.listView, "mScrollProfile"))
                        .getSpeed(speed, this.lastTime);
            } else {
                v = this.listView.getChildAt(last - first);
                if (v == null) {
                    this.scrolling = false;
                    return;
                }

                // The last item is visible and its bottom lies within the padded content area, so
                // there is nothing left to scroll down.
                if (last == count - 1 && v
                        .getBottom() <= listHeight + padTop) {
                    this.scrolling = false;
                    return;
                }

                speed = (minY - (float) LibraryMembers.get(this.listView, "mDownScrollStartYF"))
                        / (float) LibraryMembers.get(this.listView, "mDragDownScrollHeight");
                // Negated, so scrolling down gives a negative speed and offset.
                this.speed = -((DragSortListView.DragScrollProfile) LibraryMembers.get(this.listView, "mScrollProfile"))
                        .getSpeed(speed, this.lastTime);
            }

            this.now = SystemClock.uptimeMillis();
            long dt = this.now - this.lastTime;
            // For example, a speed of 0.5 px/ms over 16 ms gives an offset of 8. The offset is
            // clamped to plus or minus listHeight, so one step never moves more than a list
            // height.
            this.offset = Math.round(this.speed * (float) dt);
            int y;
            // A positive offset anchors on the first visible item, and a negative one on the last.
            if (this.offset >= 0) {
                this.offset = Math.min(listHeight, this.offset);
                y = first;
            } else {
                this.offset = Math.max(-listHeight, this.offset);
                y = last;
            }

            int movePosition = y - first;
            v = this.listView.getChildAt(movePosition);
            int newTop1 = v.getTop() + this.offset;
            // Keeps the first item from being pulled down past the top padding.
            if (y == 0 && newTop1 > padTop) {
                newTop1 = padTop;
            }

            // Layout requests are blocked only while the list is repositioned and laid out, and
            // unblocked right after.
            LibraryMembers.set(this.listView, "mBlockLayoutRequests", true);
            // setSelectionFromTop measures the top from the padding, hence newTop1 - padTop.
            this.listView.setSelectionFromTop(y, newTop1 - padTop);
            LibraryMembers.call(DragSortListView.class, this.listView, "layoutChildren", new Class<?>[0]);
            this.listView.invalidate();
            LibraryMembers.set(this.listView, "mBlockLayoutRequests", false);
            // Moves the float view to follow the scrolled list, using y and its child view as the
            // reference.
            LibraryMembers.call(DragSortListView.class, this.listView, "doDragFloatView",
                    new Class<?>[] {int.class, View.class, boolean.class}, y, v, false);
            // Saving now makes the next step's elapsed time the gap between these two runs.
            this.lastTime = this.now;
            this.listView.post(this);
        }
    }
}
