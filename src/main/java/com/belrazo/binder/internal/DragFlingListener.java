/*
 * Turns a horizontal fling during a drag-sort removal into a velocity-driven remove on the list.
 * The controller's remove state is read and written through LibraryMembers by field name, and the
 * list's mUseRemoveVelocity flag is set before stopDrag is called so the list uses the fling
 * speed. onFling always returns false, so the gesture is never reported as consumed.
 */
package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import app.wrapper.LibraryMembers;

/**
 * The fling-to-remove listener of the served library's DragSortController; the controller's remove
 * flags, horizontal position and list are read by their names there.
 */
public final class DragFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final DragSortController swipeController;

    public DragFlingListener(DragSortController swipeController) {
        this.swipeController = swipeController;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if ((boolean) LibraryMembers.get(swipeController, "mRemoveEnabled") && (boolean) LibraryMembers.get(swipeController, "mIsRemoving")) {
            int w = ((DragSortListView) LibraryMembers.get(swipeController, "mDslv")).getWidth();
            // A fling removes the item only if it has not already been dragged more than a fifth
            // of the list width the other way; for example, width 1000 gives minPos 200, so a
            // rightward fling works while mPositionX is above -200.
            int minPos = w / 5;
            // Speeds between -500 and 500 count as too slow and leave the item in place.
            if (velocityX > 500) {
                if ((int) LibraryMembers.get(swipeController, "mPositionX") > -minPos) {
                    DragSortListView listView = (DragSortListView) LibraryMembers.get(swipeController, "mDslv");
                    LibraryMembers.set(listView, "mUseRemoveVelocity", true);
                    listView.stopDrag(true, velocityX);
                }
            } else if (velocityX < -500) {
                if ((int) LibraryMembers.get(swipeController, "mPositionX") < minPos) {
                    DragSortListView listView = (DragSortListView) LibraryMembers.get(swipeController, "mDslv");
                    LibraryMembers.set(listView, "mUseRemoveVelocity", true);
                    listView.stopDrag(true, velocityX);
                }
            }
            // Cleared after any fling in the removing state, even one too slow to remove, so later
            // flings are ignored until the remove state is set again.
            LibraryMembers.set(swipeController, "mIsRemoving", false);
        }
        return false;
    }

}
