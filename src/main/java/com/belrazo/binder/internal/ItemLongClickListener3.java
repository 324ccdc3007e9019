/*
 * Long-click listener that forwards a long press to the holder's itemView and always returns true,
 * marking the event consumed.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ItemLongClickListener3 implements View.OnLongClickListener {

    public final FlowItemHolder holder;

    public ItemLongClickListener3(FlowItemHolder flowItemHolder) {
        this.holder = flowItemHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.itemView.performLongClick();
        return true;
    }
}
