package com.belrazo.binder.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.ViewHolder {
    /**
     * Every subclass passes its item view on to the superclass, which rejects a null one.
     */
    protected BaseRecyclerAdapter(View itemView) {
        super(itemView);
    }
}
