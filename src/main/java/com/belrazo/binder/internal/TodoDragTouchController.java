package com.belrazo.binder.internal;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.belrazo.binder.model.entity.AbsTodo;

import java.util.Iterator;

/**
 * Drag-sort controller for the todo list.
 */
public final class TodoDragTouchController extends DragSortController {
    public int floatPosition;
    public final DragSortListView listView;
    public int floatHeight = -1;
    public final TodoListFragment owner;
    /** The view id in a row that starts a drag (TodoListFragment sets it). */
    public int dragHandleId;

    public TodoDragTouchController(TodoListFragment owner, DragSortListView listView) {
        super(listView, 0, 0, 1, 0, 0);
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void onDestroyFloatView(View view) {

    }

    /**
     * Returns a float view only for an incomplete todo item while the adapter allows it,
     * otherwise null.
     *
     * @param position the drag item position
     * @return the float item View
     */
    @Override
    public View onCreateFloatView(int position) {
        // Remembered so that onDragFloatView knows which side of the data boundary the drag
        // started on.
        floatPosition = position;
        TaskListAdapter adapter = owner.todoAdapter;
        AbsTodo todo = null;
        // Header rows never get a float view.
        if (!adapter.headerPositions.containsKey(position)) {
            // Skip the header rows placed at or before this position
            int headersBefore = 0;
            if (adapter.headerPositions.size() > 0) {
                Iterator iterator = adapter.headerPositions.keySet().iterator();
                // Counts header keys up to and including position. The loop stops at the first
                // larger key, so it relies on ascending key order. Example: headers at 0 and 5,
                // position 7 gives 2, so the item index is 5.
                while (iterator.hasNext() && ((Integer) iterator.next()).intValue() <= position) {
                    headersBefore++;
                }
            }
            todo = (AbsTodo) adapter.visibleItems.get(position - headersBefore);
        }
        if (todo != null && adapter.dirty && !todo.isCompleted()) {
            return super.onCreateFloatView(position);
        } else {
            return null;
        }
    }

    /**
     * Keeps the float view on its own side of the row at the adapter's data count.
     *
     * @param v        the float imageButton
     * @param touchPos the float view's position, clamped here
     * @param touch    the last touch position
     */
    @Override
    public void onDragFloatView(View v, Point touchPos, Point touch) {
        int padding = listView.getFirstVisiblePosition();
        int divider = listView.getDividerHeight();
        if (floatHeight == -1) {
            floatHeight = v.getHeight();
        }

        // Converts the boundary's adapter position into a child index among the visible rows.
        // Example: data count 10 with first visible 4 gives child 6.
        int lastSortTodoPistion = owner.todoAdapter.getDataCount() - padding;
        View item = listView.getChildAt(lastSortTodoPistion);
        // Null when the boundary row is off screen, and then no clamping happens.
        if (item != null) {
            // A drag that starts past the data count stays below the boundary row plus the
            // divider. Any other drag stays above its top, less the divider and the float height.
            if (floatPosition > owner.todoAdapter.getDataCount()) {
                int minY = item.getBottom() + divider;
                if (touchPos.y < minY) {
                    touchPos.y = minY;
                }
            } else {
                int maxY = item.getTop() - divider - v.getHeight();
                if (touchPos.y > maxY) {
                    touchPos.y = maxY;
                }
            }
        }
    }

    /**
     * Finds the position of the touched item.
     *
     * @param ev the touch event
     * @return if the touch item can drag, return it's position, else return -1.
     */
    @Override
    public int startDragPosition(MotionEvent ev) {
        int x = (int) ev.getX();
        int itemnum = viewIdHitPosition(ev, dragHandleId);
        // The row at the data count is the boundary and is never draggable.
        if (itemnum == owner.todoAdapter.getDataCount()) { // no more to drag
            return -1;
        }

        int width = listView.getWidth();
        if (x < width) {
            return itemnum;
        }

        return -1;
    }
}
