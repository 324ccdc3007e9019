/*
 * Forwards a long click on an inner view to the holder's whole item view, so the item-level
 * long-click handling runs.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final FlowItemHolder holder;

    public ItemLongClickListener2(FlowItemHolder flowItemHolder) {
        this.holder = flowItemHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the event as consumed, so the inner view does not also run its own
        // long-click handling.
        this.holder.itemView.performLongClick();
        return true;
    }
}
