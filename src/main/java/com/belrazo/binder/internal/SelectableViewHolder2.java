/*
 * Abstract recycler holder that syncs its selection state with a shared ItemSelectionManager;
 * bindSelection does the work, and onRebind calls it again.
 */
package com.belrazo.binder.internal;

import android.view.View;

import androidx.recyclerview.widget.RebindReportingHolder;

import com.belrazo.binder.ui.files.SelectableHolder;

import java.lang.ref.WeakReference;

public abstract class SelectableViewHolder2 extends RebindReportingHolder implements SelectableHolder {
    public final ItemSelectionManager selection;

    public SelectableViewHolder2(View view, ItemSelectionManager itemSelectionManager) {
        super(view);
        this.selection = itemSelectionManager;
    }

    public final void bindSelection() {
        if (this.selection != null) {
            ItemSelectionManager itemSelectionManager = this.selection;
            int position = getPosition();
            getItemId();
            // The holder is registered in the manager's holder array under its position through a
            // WeakReference, so this map does not keep the holder alive.
            itemSelectionManager.holders.holderArray.put(position, new WeakReference(this));
            setSelectable(this.selection.selectable);
            // Activation follows the manager's selected state for the current position, and
            // selectability follows the manager's shared flag.
            setActivated(this.selection.selectedStates.get(getPosition()));
        }
    }

    @Override
    public final void onRebind() {
        bindSelection();
    }
}
