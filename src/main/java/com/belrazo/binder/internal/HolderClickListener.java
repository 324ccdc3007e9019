/*
 * Forwards a click on a view to the holder's onItemLongClick, passing the holder's adapter
 * position read at click time.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;

    public HolderClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onItemLongClick(view, holder.getAdapterPosition());
    }
}
