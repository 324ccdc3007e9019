/*
 * Tags a long-pressed item view with a marker and its adapter position, then returns false so the
 * long click is not consumed and other handling still runs.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BaseViewHolder holder;

    public ItemLongClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        view.setTag(R.id.tag_key_1, "item_view");
        view.setTag(R.id.tag_key_2, Integer.valueOf(this.holder.getAdapterPosition()));
        return false;
    }
}
