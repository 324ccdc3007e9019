/*
 * Adds a selectable flag kept in this holder, which starts as false. It maps the activated state
 * directly onto the item view's own activated state, so isActivated reports whatever was last set
 * on the view.
 */
package com.belrazo.binder.internal;

import android.view.View;

public abstract class SelectableViewHolder extends SelectableViewHolder2 {
    public boolean selectable = false;

    public SelectableViewHolder(View itemView, ItemSelectionManager adapter) {
        super(itemView, adapter);
    }

    @Override
    public final boolean isSelectable() {
        return this.selectable;
    }

    @Override
    public final boolean isActivated() {
        return this.itemView.isActivated();
    }

    @Override
    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void setActivated(boolean activated) {
        this.itemView.setActivated(activated);
    }
}
