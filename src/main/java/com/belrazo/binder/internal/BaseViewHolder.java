/*
 * Base RecyclerView holder that declares onItemClick and onItemLongClick for subclasses; with
 * clickable true it makes the item view long-clickable and attaches click and long-click listeners
 * built around this holder.
 */
package com.belrazo.binder.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public abstract void onItemClick(int i);

    public abstract void onItemLongClick(View view, int i);

    public BaseViewHolder(View view, boolean clickable) {
        super(view);
        // With clickable false the view gets no listeners from this constructor.
        if (clickable) {
            view.setLongClickable(true);
            view.setOnLongClickListener(new ItemLongClickListener(this));
            view.setOnClickListener(new HolderClickListener(this));
        }
    }
}
