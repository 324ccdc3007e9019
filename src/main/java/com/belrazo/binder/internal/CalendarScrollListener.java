/*
 * Snaps a horizontally scrolling calendar list so one item lines up once a user scroll comes to
 * rest. When the list goes idle after such a scroll, it reads the first visible child's left edge
 * and width and picks either that item or the next one. It then notifies the calendar's event
 * listener, asks the adapter to redraw the old and new selected items, and smooth-scrolls by the
 * remaining offset. All shared state lives on the calendar: the user-scrolling flag, the selected
 * and last selected positions, and the adapter, list and layout manager.
 */
package com.belrazo.binder.internal;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bundles.BundleFactory;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.widget.CalendarView;
import com.belrazo.util.Log;
import strings.PathBuilder;

public final class CalendarScrollListener extends RecyclerView.OnScrollListener {
    public final CalendarView calendar;

    public CalendarScrollListener(CalendarView calendarView) {
        super();
        this.calendar = calendarView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only scrolls the user started are snapped.
        if (this.calendar.isUserScrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Other layout managers skip the snap but still clear the user-scrolling flag below.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                linearLayoutManager.findLastVisibleItemPosition();
                CalendarView calendarView = this.calendar;
                // Set before the attached-list check so that, with no list attached, the selection
                // still moves to the first visible item; otherwise it is overwritten further down.
                calendarView.selectedPosition = firstVisibleItemPosition;
                StringBuilder builder = PathBuilder.concat(firstVisibleItemPosition, "smoothScrollToPosition position = ", " mAdapter = ");
                builder.append(calendarView.adapter.getItemCount());
                Log.d("CalendarView", builder.toString());
                if (calendarView.recyclerView != null) {
                    int firstPosition = calendarView.layoutManager.findFirstVisibleItemPosition();
                    View childAt = calendarView.recyclerView.getChildAt(0);
                    // The item width from resources is only a fallback for when the list has no
                    // child at index 0; a present child's own width replaces it.
                    int dimensionPixelSize = calendarView.getResources().getDimensionPixelSize(R.dimen.calendar_list_item_width);
                    int left = childAt != null ? childAt.getLeft() : 0;

                    if(childAt != null) {
                        int width = childAt.getWidth();
                        // A left edge at or past a full width is folded back into one item width,
                        // e.g. left 450 with width 200 becomes 50.
                        if (left >= width) {
                            left %= width;
                        }
                        dimensionPixelSize = width;
                    }

                    // Snap to the next item when more than half of the first one is scrolled out
                    int selectionOffset = 0;
                    int itemYOffSet = left;
                    // With width 200 and left -130, 130 > 100, so the offset becomes 70 and the
                    // next item is selected; with left -40 the offset stays -40, the selection
                    // stays, and the list scrolls back 40 pixels.
                    if (Math.abs(left) > dimensionPixelSize / 2) {
                        itemYOffSet = left + dimensionPixelSize;
                        selectionOffset = 1;
                    }
                    Log.d("CalendarView", BundleFactory.concat(firstVisibleItemPosition, dimensionPixelSize, "getScrollX position = ", " width = ", " childLeft = ").append(itemYOffSet).toString());
                    Log.d("CalendarView", "getScrollX FirstVisibleItem = " + firstPosition);
                    // Whole item widths between the two first-visible readings are added to the
                    // offset; when both readings agree that term is zero, giving scrollX = 70 in
                    // the case above.
                    int scrollX = ((firstVisibleItemPosition - firstPosition) * dimensionPixelSize) + itemYOffSet;
                    int newPosition = firstVisibleItemPosition + selectionOffset;
                    calendarView.selectedPosition = newPosition;

                    CalendarView.CalendarViewEventListener calendarViewEventListener = calendarView.eventListener;
                    if (calendarViewEventListener != null) {
                        calendarViewEventListener.onItemSelect(newPosition);
                    }

                    // The old position is notified before lastSelectedPosition is overwritten, so
                    // both the previously and the newly selected cells rebind.
                    calendarView.adapter.notifyItemChanged(calendarView.lastSelectedPosition);
                    calendarView.adapter.notifyItemChanged(calendarView.selectedPosition);
                    calendarView.lastSelectedPosition = calendarView.selectedPosition;

                    Log.d("CalendarView", "getScrollX x = " + scrollX);
                    RecyclerView calendarList = calendarView.recyclerView;
                    if (calendarList != null) {
                        calendarList.smoothScrollBy(scrollX, 0);
                    }
                }
            }
            // With the flag cleared, the idle state that follows the programmatic smoothScrollBy
            // does not snap again unless the flag is set anew.
            this.calendar.isUserScrolling = false;
        }
    }
}
