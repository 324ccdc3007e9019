package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.ViewHolder {
    /**
     * Every subclass builds its superclass with a null argument.
     */
    protected BaseRecyclerAdapter() {
        super(null);
    }
}
