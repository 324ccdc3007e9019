/*
 * Pools TwoWayView child views for reuse. Views without transient state go to the single scrap
 * list or to their per-type list, and lose their accessibility delegate. Views with transient
 * state are kept by adapter position in a sparse array, and views with a negative view type are
 * not kept. trimScrapViews moves the active childViews into these pools and drops scrap beyond the
 * active count; clear empties the pools and detaches each scrap view through TwoWayView.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.view.View;

import androidx.collection.SparseArrayCompat;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class RecycleBin {
    public final TwoWayView listView;
    /**
     * Active child views; slot i belongs to adapter position firstPosition + i.
     */
    public View[] childViews;
    /**
     * Per-type scrap lists, indexed by view type.
     */
    public ArrayList[] viewTypeLists;
    public int viewTypeCount;
    public int firstPosition;
    /**
     * Views with transient state, keyed by adapter position; the map is created on first need.
     */
    public SparseArrayCompat<View> transientViews;
    /**
     * Scrap list used when there is a single view type.
     */
    public ArrayList singleViewList;

    public RecycleBin(TwoWayView listView) {
        this.listView = listView;
        // Only childViews is created here; the scrap lists are left null and must be set before
        // the methods below use them.
        childViews = new View[0];
    }

    public final void clear() {
        int i = this.viewTypeCount;
        int j = 0;
        if (i == 1) {
            ArrayList arrayList = this.singleViewList;
            final int i2 = arrayList.size();
            while (j < i2) {
                // Removes from the end, so each remove is cheap and the indices stay valid: size 3
                // removes indices 2, 1 and 0.
                final View removeAt = (View) arrayList.remove(i2 - 1 - j);
                TwoWayView.detachScrapView(this.listView, removeAt);
                j = j + 1;
            }
        } else {
            for (i = 0; i < viewTypeCount; i++) {
                ArrayList arrayList2 = viewTypeLists[i];
                int i2 = arrayList2.size();
                for (int i3 = 0; i3 < i2; i3++) {
                    // Typed lists are emptied the same way, from the end.
                    View removeAt2 = (View) arrayList2.remove(i2 - 1 - i3);
                    TwoWayView.detachTypedScrapView(this.listView, removeAt2);
                }
            }
        }

        // Transient views are only dropped from the map, not detached.
        SparseArrayCompat<View> sparseViewArray = this.transientViews;
        if (sparseViewArray != null) {
            sparseViewArray.clear();
        }
    }

    public final void trimScrapViews() {
        int i;
        View[] viewsArr = childViews;
        final int typeCount = viewTypeCount;
        final boolean multipleTypes = typeCount > 1;

        final ArrayList arrayList = singleViewList;

        for (i = viewsArr.length - 1; i >= 0; i--) {
            final View view = viewsArr[i];
            if (view != null) {
                final FixedWidthLayoutParams layoutParams = (FixedWidthLayoutParams) view.getLayoutParams();
                final int viewType = layoutParams.viewType;
                // Each slot is emptied, so the active array holds nothing after trimming.
                childViews[i] = null;

                final boolean hasTransientState = view.hasTransientState();
                if (viewType < 0 || hasTransientState) {
                    if (hasTransientState) {
                        TwoWayView.detachTransientView(this.listView, view);

                        SparseArrayCompat<View> sparseViewArray;
                        if ((sparseViewArray = transientViews) == null) {
                            sparseViewArray = new SparseArrayCompat<>();
                            transientViews = sparseViewArray;
                        }

                        // Keyed by adapter position: firstPosition 20 and slot 3 give key 23.
                        sparseViewArray.put(firstPosition + i, view);
                    }
                } else {
                    // With one type, each view goes to singleViewList whatever its type index.
                    ArrayList arrayList2 = multipleTypes ? viewTypeLists[viewType] : arrayList;

                    // Records the adapter position the view last showed.
                    layoutParams.scrappedFromPosition = firstPosition + i;
                    arrayList2.add(view);
                    view.setAccessibilityDelegate(null);
                }
            }
        }

        // Drop scrap views beyond the number of active views.
        i = childViews.length;
        ArrayList[] arrayListArr = viewTypeLists;

        // Each type list is cut to childViews.length entries, removing from the end: 7 scrap views
        // with 5 slots lose the last 2, and a negative difference removes none.
        for (int i4 = 0; i4 < typeCount; i4++) {
            ArrayList arrayList3 = arrayListArr[i4];
            int i5 = arrayList3.size();

            int i6 = i5 - i;
            int i7 = i5 - 1;
            int i8 = 0;
            while (true) {
                if (i8 >= i6) {
                    break;
                }

                TwoWayView.detachExtraScrapView(listView, (View) arrayList3.remove(i7));
                i8 = i8 + 1;
                i7 = i7 - 1;
            }
        }

        SparseArrayCompat<View> sparseViewArray2 = transientViews;
        if (sparseViewArray2 == null) {
            return;
        }

        // Forget views that no longer have transient state.
        i = 0;
        while (i < sparseViewArray2.size()) {
            if (!sparseViewArray2.valueAt(i).hasTransientState()) {
                sparseViewArray2.removeAt(i);
                // Stepping back after removeAt keeps the next entry, which shifts into index i,
                // from being skipped.
                i--;
            }

            i++;
        }
    }

    public final void addScrapView(int position, View view) {
        FixedWidthLayoutParams layoutParams = (FixedWidthLayoutParams) view.getLayoutParams();
        // A view with no layout params is not pooled.
        if (layoutParams == null) {
            return;
        }

        // Set before the type check, so it is recorded even on views that end up not pooled.
        layoutParams.scrappedFromPosition = position;
        final int viewType = layoutParams.viewType;

        final boolean hasTransientState = view.hasTransientState();
        if (viewType < 0 || hasTransientState) {
            if (hasTransientState) {
                SparseArrayCompat<View> sparseViewArray;
                if ((sparseViewArray = transientViews) == null) {
                    sparseViewArray = new SparseArrayCompat<>();
                    transientViews = sparseViewArray;
                }

                // A later transient view for the same position replaces the earlier one.
                sparseViewArray.put(position, view);
            }
        } else {
            if (viewTypeCount == 1) {
                singleViewList.add(view);
            } else {
                // viewType indexes viewTypeLists directly, so it must be below viewTypeCount.
                viewTypeLists[viewType].add(view);
            }

            view.setAccessibilityDelegate(null);
        }
    }
}
