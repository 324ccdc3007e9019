/*
 * Keeps TwoWayView in step with its adapter. onChanged marks the data changed and records the old
 * and new item counts. It then either restores state saved at invalidation, or records sync fields
 * so the next layout can find the same item again. onInvalidated clears counts and selection and,
 * with stable ids, saves instance state for that restore. Both end with checkFocus and
 * requestLayout, so the list is laid out again after each notification.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.widget.Adapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class ListDataSetObserver extends DataSetObserver {
    public final TwoWayView listView;
    /**
     * Held between onInvalidated and the next onChanged that brings items back; it is set only
     * when the list has stable ids.
     */
    public Parcelable savedState = null;

    public ListDataSetObserver(TwoWayView twoWayView) {
        super();
        listView = twoWayView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.oldItemCount = listView.itemCount;
        // Assumes an adapter is set; the new count comes straight from it.
        listView.itemCount = listView.getAdapter().getCount();

        // Restore applies only when the list goes from empty to non-empty with stable ids: an
        // invalidation (count set to 0) followed by a change with 12 items restores the saved
        // state once and then drops it.
        if (listView.hasStableIds && savedState != null && listView.oldItemCount == 0 && listView.itemCount > 0) {
            listView.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
            // With no children on screen there is no anchor, so no sync fields are set.
            if (listView.getChildCount() != 0) {
                listView.needSync = true;
                int selectedPosition = listView.selectedPosition;
                if (selectedPosition >= 0) {
                    View childAt = listView.getChildAt(selectedPosition - listView.firstPosition);
                    // With a selection, the sync targets the pending next selection; syncMode is 0
                    // in this case and 1 in the first-visible case below.
                    listView.syncRowId = listView.nextSelectedRowId;
                    listView.syncPosition = listView.nextSelectedPosition;
                    if (childAt != null) {
                        if (listView.isVertical) {
                            // syncOffset records the child's leading edge, its top when vertical
                            // and its left when horizontal.
                            listView.syncOffset = childAt.getTop();
                        } else {
                            listView.syncOffset = childAt.getLeft();
                        }
                    }

                    listView.syncMode = 0;
                } else {
                    View childAt = listView.getChildAt(0);
                    Adapter adapter = listView.getAdapter();
                    int firstPosition = listView.firstPosition;
                    // firstPosition can lie outside a shrunken adapter, and then the id falls back
                    // to -1: firstPosition 10 with 8 items left gives syncRowId -1.
                    if (firstPosition >= 0 && firstPosition < adapter.getCount()) {
                        listView.syncRowId = adapter.getItemId(firstPosition);
                    } else {
                        listView.syncRowId = -1L;
                    }
                    listView.syncPosition = listView.firstPosition;

                    if (childAt != null) {
                        if (listView.isVertical) {
                            listView.syncOffset = childAt.getTop();
                        } else {
                            listView.syncOffset = childAt.getLeft();
                        }
                    }
                    listView.syncMode = 1;
                }
            }
        }

        listView.checkFocus();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataChanged = true;

        if (listView.hasStableIds) {
            // Saved before the selection fields are reset below, so the captured state still holds
            // the old selection.
            savedState = listView.onSaveInstanceState();
        }
        listView.oldItemCount = listView.itemCount;
        listView.itemCount = 0;
        listView.selectedPosition = TwoWayView.INVALID_POSITION;
        listView.selectedRowId = TwoWayView.INVALID_ROW_ID;
        listView.nextSelectedPosition = TwoWayView.INVALID_POSITION;
        listView.nextSelectedRowId = TwoWayView.INVALID_ROW_ID;
        // needSync is cleared since there are no items left to sync against.
        listView.needSync = false;

        listView.checkFocus();
        listView.requestLayout();
    }
}
