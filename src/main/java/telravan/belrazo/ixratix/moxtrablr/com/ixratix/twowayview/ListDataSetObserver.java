package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.widget.Adapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class ListDataSetObserver extends DataSetObserver {
    public final TwoWayView listView;
    public Parcelable savedState = null;

    public ListDataSetObserver(TwoWayView twoWayView) {
        super();
        listView = twoWayView;
    }

    @Override
    public void onChanged() {
        TwoWayView twoWayView = listView;
        twoWayView.dataChanged = true;
        // Saved before itemCount is overwritten, so the empty-to-non-empty test below sees the
        // previous count.
        twoWayView.oldItemCount = twoWayView.itemCount;
        twoWayView.itemCount = listView.getAdapter().getCount();

        TwoWayView twoWayView2 = listView;
        // State captured in onInvalidated is restored once, only with stable ids and only when
        // items reappear after an empty list.
        if (twoWayView2.hasStableIds && savedState != null && twoWayView2.oldItemCount == 0 && twoWayView2.itemCount > 0) {
            twoWayView2.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
            if (twoWayView2.getChildCount() != 0) {
                twoWayView2.needSync = true;
                // With a selection the list syncs to its pending row (mode 0); without one it
                // keeps the first visible item (mode 1).
                int i = twoWayView2.selectedPosition;
                if (i >= 0) {
                    // The child index is relative to firstPosition: position 12 with firstPosition
                    // 10 is child 2. It is null off-screen, and syncOffset then stays as it was.
                    View childAt = twoWayView2.getChildAt(i - twoWayView2.firstPosition);
                    twoWayView2.syncRowId = twoWayView2.nextSelectedRowId;
                    twoWayView2.syncPosition = twoWayView2.nextSelectedPosition;
                    if (childAt != null) {
                        if (twoWayView2.isVertical) {
                            twoWayView2.syncOffset = childAt.getTop();
                        } else {
                            twoWayView2.syncOffset = childAt.getLeft();
                        }
                    }

                    twoWayView2.syncMode = 0;
                } else {
                    View childAt = twoWayView2.getChildAt(0);
                    Adapter adapter = twoWayView2.getAdapter();
                    int i2 = twoWayView2.firstPosition;
                    // firstPosition may exceed the new count, and -1 then stands for no row id.
                    if (i2 >= 0 && i2 < adapter.getCount()) {
                        twoWayView2.syncRowId = adapter.getItemId(i2);
                    } else {
                        twoWayView2.syncRowId = -1L;
                    }
                    twoWayView2.syncPosition = twoWayView2.firstPosition;

                    if (childAt != null) {
                        if (twoWayView2.isVertical) {
                            twoWayView2.syncOffset = childAt.getTop();
                        } else {
                            twoWayView2.syncOffset = childAt.getLeft();
                        }
                    }
                    twoWayView2.syncMode = 1;
                }
            }
        }

        TwoWayView twoWayView3 = listView;
        twoWayView3.checkFocus();
        twoWayView3.requestLayout();
    }

    @Override
    public void onInvalidated() {
        TwoWayView twoWayView = listView;
        twoWayView.dataChanged = true;

        if (twoWayView.hasStableIds) {
            // Captured before the fields below are reset.
            savedState = listView.onSaveInstanceState();
        }
        TwoWayView twoWayView2 = listView;
        twoWayView2.oldItemCount = twoWayView2.itemCount;
        twoWayView2.itemCount = 0;
        twoWayView2.selectedPosition = -1;
        twoWayView2.selectedRowId = Long.MIN_VALUE;
        twoWayView2.nextSelectedPosition = -1;
        twoWayView2.nextSelectedRowId = Long.MIN_VALUE;
        // No sync, because no position or row remains to align to.
        twoWayView2.needSync = false;

        TwoWayView twoWayView3 = listView;
        twoWayView3.checkFocus();
        twoWayView3.requestLayout();
    }
}
