/*
 * Keeps an adapter-backed list widget's item counts and selection state in step with its adapter.
 * onChanged and onInvalidated each delegate to a handler that writes the widget's public fields
 * directly and then forces a layout pass. State saved on invalidation is held in savedState. It is
 * replayed once, by the next change that takes the list from empty to non-empty while the adapter
 * has stable ids.
 */
package com.belrazo.binder.internal;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.widget.AdapterView;

import it.sephiroth.android.library.widget.b_2;

public final class AdapterDataObserver extends DataSetObserver {
    public final b_2 listView;
    /**
     * Set only by handleDataInvalidated, and only when the adapter has stable ids; cleared as soon
     * as it has been restored.
     */
    public Parcelable savedState = null;

    public AdapterDataObserver(b_2 listView) {
        super();
        this.listView = listView;
    }

    public final void handleDataChanged() {
        listView.dataChanged = true;
        listView.oldItemCount = listView.itemCount;
        listView.itemCount = listView.getAdapter().getCount();
        // State is restored only on an empty-to-filled change. Example: invalidate with 5 items,
        // so itemCount becomes 0 and state is saved; a later change to 3 items gives old 0 and new
        // 3, so the state is restored. Any other case takes the d() branch.
        if (listView.getAdapter().hasStableIds() && this.savedState != null && listView.oldItemCount == 0 && listView.itemCount > 0) {
            Parcelable state = this.savedState;
            listView.onRestoreInstanceState(state);
            this.savedState = null;
        } else {
            listView.d();
        }

        listView.layoutChildren();
        listView.requestLayout();
    }

    public final void handleDataInvalidated() {
        listView.dataChanged = true;
        if (listView.getAdapter().hasStableIds()) {
            this.savedState = listView.onSaveInstanceState();
        }

        // The old count is kept before itemCount drops to 0, so the next handleDataChanged sees
        // oldItemCount 0.
        listView.oldItemCount = listView.itemCount;
        listView.itemCount = 0;
        // With no items left, the selected and sync positions and row ids all go to the
        // AdapterView invalid constants, and needSync is cleared.
        listView.selectedPosition = AdapterView.INVALID_POSITION;
        listView.selectedRowId = AdapterView.INVALID_ROW_ID;
        listView.syncPosition = AdapterView.INVALID_POSITION;
        listView.syncRowId = AdapterView.INVALID_ROW_ID;
        listView.needSync = false;
        listView.layoutChildren();
        listView.requestLayout();
    }

    @Override
    public final void onChanged() {
        handleDataChanged();
    }

    @Override
    public final void onInvalidated() {
        handleDataInvalidated();
    }
}
